/*
 * Lists flights from either the watch or the phone, chosen by an argument, and keeps a local list
 * in step with an adapter as the host ChronoFlightActivity reports changes through the
 * ChronoFlightListener callbacks. Flights arrive one by one through onFlightAdded, and
 * onAllFlightReceived then reveals the delete-all and save-all buttons or the empty view. Tapping
 * a row opens the details screen for a result, and onActivityResult maps the returned code to
 * update, save or delete calls on the activity. Save, delete and bulk actions are all delegated to
 * the activity cast from getActivity(), whose callbacks then change this list.
 */
package com.fenriro.b55.ui.chronoflights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.fenriro.b55.R;
import com.fenriro.b55.entities.ChronoFlight;
import com.fenriro.b55.ui.adapter.ChronoFlightAdapter;
import com.fenriro.b55.ui.dialogs.SimpleDialogFragment;
import com.fenriro.b55.ui.interfaces.ChronoFlightListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChronoFlightListFragment extends Fragment implements ChronoFlightListener {

    /**
     * Result codes the details screen returns. They are kept apart from REQUEST_DETAILS, which is
     * also 1001, because request and result codes are compared separately.
     */
    public static final int DETAILS_RESULT_DELETE = 1001;
    public static final int DETAILS_RESULT_SAVE = 1002;
    public static final int DETAILS_RESULT_CHANGE = 1003;
    public static final int DETAILS_RESULT_SAVE_AND_CHANGE = 1004;

    /**
     * Once set, onCreateView shows the empty view again whenever the view is rebuilt.
     */
    private boolean isDisconnectedMode = false;
    private boolean isWatchData = true;
    /**
     * Main store of the flights; the adapter mirrors it index by index, which onFlightDeleted
     * relies on when it removes the same position from both. Callbacks can fill it before the view
     * exists, and onCreateView copies it into the new adapter.
     */
    private final List<ChronoFlight> chronoFlights = new ArrayList<>();
    private ChronoFlightAdapter chronoFlightAdapter;
    private View emptyView;
    private Button deleteAllButton;
    private Button saveAllButton;
    /**
     * Set by onAllFlightReceived. Until then the buttons and the empty view keep whatever
     * visibility the layout gives them.
     */
    private boolean hasReceivedAllData = false;
    private static final int REQUEST_DETAILS = 1001;

    public static ChronoFlightListFragment newInstance() {
        return new ChronoFlightListFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chronoflight_list, container, false);

        Bundle args = getArguments();
        // Arguments are required here; without them getBoolean would be called on null.
        isWatchData = args.getBoolean("EXTRA_CHRONOFLIGHT_IS_WATCH");

        ListView listFlight = ((ListView) rootView.findViewById(android.R.id.list));

        emptyView = rootView.findViewById(android.R.id.empty);
        deleteAllButton = (Button) rootView.findViewById(R.id.chronoflight_button_deleteall);
        saveAllButton = ((Button) rootView.findViewById(R.id.chronoflight_button_saveall));
        // The button hides itself at once instead of waiting for updateSaveAllButtonState to run
        // again.
        saveAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChronoFlightActivity)getActivity()).saveAllChronoFlights();
                saveAllButton.setVisibility(View.GONE);
            }
        });

        deleteAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SimpleDialogFragment deleteDialog = SimpleDialogFragment.newInstance(getString(R.string.general_deleteall), getString(isWatchData ? R.string.chronoflight_list_watch_deleteall_popup_message : R.string.chronoflight_list_phone_deleteall_popup_message));
                // The deletion goes through the activity; this fragment's list is only changed
                // when onAllDeleted is called.
                deleteDialog.setPositiveButton(getString(R.string.general_yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ChronoFlightActivity)getActivity()).deleteAllChronoflights(isWatchData);
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.setNegativeButton(getString(R.string.general_no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show(getActivity().getSupportFragmentManager(), null);
            }
        });

        // The adapter starts empty. addAllFlightsToAdapter below fills it from chronoFlights,
        // which may already hold flights delivered before the view existed.
        chronoFlightAdapter = new ChronoFlightAdapter(getActivity(), R.layout.listitem_chronoflight, isWatchData);

        listFlight.setAdapter(chronoFlightAdapter);
        listFlight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detailsIntent = new Intent(getActivity(), ChronoFlightDetailsActivity.class);
                // The flight is taken from chronoFlights at the row's index, so this relies on the
                // adapter order matching the list. The position is sent one-based for display.
                detailsIntent.putExtra("EXTRA_CHRONOFLIGHT", chronoFlights.get(position));
                detailsIntent.putExtra("EXTRA_CHRONOFLIGHT_POSITION", position + 1);
                detailsIntent.putExtra("EXTRA_CHRONOFLIGHT_IS_WATCH", isWatchData);
                detailsIntent.putExtra("EXTRA_IS_DDMM", ((ChronoFlightActivity) getActivity()).isDDMM);
                detailsIntent.putExtra("EXTRA_IS_AMPM", ((ChronoFlightActivity) getActivity()).isAMPM);
                detailsIntent.putExtra("EXTRA_CHRONOFLIGHT_TRANSFER_FORMAT", ((ChronoFlightActivity) getActivity()).transferFormat);

                startActivityForResult(detailsIntent, REQUEST_DETAILS);
            }
        });

        // A long press offers deletion without opening the details. position is final, so the
        // positive button deletes whatever flight is at that index when it is clicked.
        listFlight.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final SimpleDialogFragment deleteDialog = SimpleDialogFragment.newInstance(getString(R.string.general_delete), getString(isWatchData ? R.string.chronoflight_list_watch_delete_popup_message : R.string.chronoflight_list_phone_delete_popup_message));
                deleteDialog.setPositiveButton(getString(R.string.general_yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((ChronoFlightActivity)getActivity()).deleteChronoFlight(isWatchData, chronoFlights.get(position));
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.setNegativeButton(getString(R.string.general_no), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                deleteDialog.show(getActivity().getSupportFragmentManager(), null);
                return true;
            }
        });

        // Replays stored state into the new view: adapter contents first, then the received-all
        // handling, since both callbacks may have fired before the view existed.
        addAllFlightsToAdapter();
        handleAllFlightsReceived();
        if(isDisconnectedMode) {
            emptyView.setVisibility(View.VISIBLE);
        }

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code is ignored, such as a plain back press with no airport change.
        // SAVE_AND_CHANGE updates the stored flight before saving it.
        if(requestCode == REQUEST_DETAILS && (resultCode == DETAILS_RESULT_DELETE || resultCode == DETAILS_RESULT_SAVE || resultCode == DETAILS_RESULT_SAVE_AND_CHANGE || resultCode == DETAILS_RESULT_CHANGE)) {
            ChronoFlight flightResult = (ChronoFlight) data.getSerializableExtra("EXTRA_CHRONOFLIGHT");
            if(resultCode == DETAILS_RESULT_SAVE_AND_CHANGE) {
                ((ChronoFlightActivity) getActivity()).updateChronoFlight(isWatchData, flightResult);
                ((ChronoFlightActivity) getActivity()).saveChronoFlight(flightResult);
            } else if(resultCode == DETAILS_RESULT_CHANGE){
                ((ChronoFlightActivity) getActivity()).updateChronoFlight(isWatchData, flightResult);
            } else if(resultCode == DETAILS_RESULT_DELETE) {
                ((ChronoFlightActivity) getActivity()).deleteChronoFlight(isWatchData, flightResult);
            } else {
                ((ChronoFlightActivity) getActivity()).saveChronoFlight(flightResult);
            }
        }
    }

    private void addChronoFlightToAdapter(ChronoFlight chronoFlight) {
        chronoFlightAdapter.addItem(chronoFlight);
    }

    private void addAllFlightsToAdapter() {
        for (int i = 0; i < chronoFlights.size(); i++) {
            addChronoFlightToAdapter(chronoFlights.get(i));
        }
    }

    /**
     * Does nothing until all data has arrived. An empty list then shows the empty view; otherwise
     * delete-all appears and save-all follows the phone comparison.
     */
    private void handleAllFlightsReceived() {
        if(hasReceivedAllData) {
            if(chronoFlights.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                deleteAllButton.setVisibility(View.VISIBLE);
                updateSaveAllButtonState();
            }
        }
    }
    // Hides the save-all button when every watch flight already has a similar flight on the phone
    public void updateSaveAllButtonState() {
        ChronoFlightActivity parentActivity = ((ChronoFlightActivity) getActivity());
        // Phone lists never touch the button, and a fragment with no activity skips the check.
        if(isWatchData && parentActivity != null) {
            // An empty list starts the flag at false, so the button becomes visible;
            // handleAllFlightsReceived only calls this for a non-empty list. Example: watch
            // flights A and B against a phone holding only a flight similar to A. B finds no
            // match, the flag turns false and the outer loop stops, so the button is shown.
            boolean isAllSimilarOnPhone = !chronoFlights.isEmpty();
            List<ChronoFlight> flightsOnPhone = parentActivity.getPhoneChronoFlights();
            for(int i=0; i < chronoFlights.size(); i++) {
                boolean isSimilarOnPhone = false;
                for(int j=0; j < flightsOnPhone.size(); j++) {
                    if(chronoFlights.get(i).isSimilarTo(flightsOnPhone.get(j))) {
                        isSimilarOnPhone = true;
                        break;
                    }
                }
                if(!isSimilarOnPhone) {
                    isAllSimilarOnPhone = false;
                    break;
                }
            }
            saveAllButton.setVisibility(isAllSimilarOnPhone ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Only acts when the list is empty. Each view is null-checked because deletions can arrive
     * before onCreateView has run.
     */
    private void handleEmptyScreen() {
        if (chronoFlights.size() == 0) {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            if (deleteAllButton != null) {
                deleteAllButton.setVisibility(View.GONE);
            }
            if (isWatchData) {
                if (saveAllButton != null) {
                    saveAllButton.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Does nothing before the adapter exists.
     */
    public void notifyDataSetChanged() {
        if (chronoFlightAdapter != null) {
            chronoFlightAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs the view to be created already, since emptyView is used directly. The flag also makes
     * a later onCreateView show the empty view.
     */
    public void setDisconnectMode() {
        isDisconnectedMode = true;
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFlightAdded(ChronoFlight chronoFlight, int position) {
        // Position 1 starts a new transfer, so earlier contents are dropped first and the list
        // ends up holding only this flight.
        if(position == 1) {
            chronoFlights.clear();
            if(chronoFlightAdapter != null) {
                chronoFlightAdapter.clear();
            }
        }
        chronoFlights.add(chronoFlight);
        // Before the fragment is attached, only the list is updated; onCreateView copies it into
        // the adapter later.
        if (isAdded()) {
            addChronoFlightToAdapter(chronoFlight);
        }
    }

    @Override
    public void onFlightUpdated(ChronoFlight chronoFlight) {
        // Matching uses equals, and only the first equal entry is replaced; a flight with no equal
        // entry leaves the list unchanged.
        for(int i=0; i < chronoFlights.size(); i++) {
            if (chronoFlights.get(i).equals(chronoFlight)) {
                chronoFlights.set(i, chronoFlight);
                break;
            }
        }
        // Only watch lists refresh the adapter row, and only while attached.
        if (isWatchData && isAdded()) {
            chronoFlightAdapter.updateItem(chronoFlight);
        }
    }

    @Override
    public void onFlightSaved(ChronoFlight chronoFlight) {
        // The saved flight is appended and the whole list sorted by ChronoFlight's natural order.
        // The adapter is then rebuilt from scratch because the new entry can land at any index.
        chronoFlights.add(chronoFlight);
        Collections.sort(chronoFlights);
        if (isAdded()) {
            chronoFlightAdapter.clear();
            addAllFlightsToAdapter();
        }
    }

    @Override
    public void onAllFlightReceived() {
        // The flag is stored even while detached, so onCreateView can apply it later.
        hasReceivedAllData = true;
        if(isAdded()) {
            handleAllFlightsReceived();
        }
    }

    @Override
    public void onFlightDeleted(ChronoFlight chronoFlight) {
        // Removes the first equal entry at the same index from both the list and the adapter,
        // keeping them aligned. The empty-screen check runs afterwards whether or not anything was
        // removed.
        for (int i=0; i < chronoFlights.size(); i++) {
            if (chronoFlights.get(i).equals(chronoFlight)) {
                chronoFlights.remove(i);
                if (chronoFlightAdapter != null) {
                    chronoFlightAdapter.remove(i);
                }
                break;
            }
        }
        handleEmptyScreen();
    }

    @Override
    public void onAllDeleted() {
        // Both the list and the adapter are cleared before the empty state is shown.
        chronoFlights.clear();
        if (chronoFlightAdapter != null) {
            chronoFlightAdapter.clear();
        }
        handleEmptyScreen();
    }
}
