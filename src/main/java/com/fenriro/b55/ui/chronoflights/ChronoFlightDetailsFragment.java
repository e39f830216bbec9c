/*
 * Shows one recorded flight's times, airports and durations from the fragment arguments, and turns
 * the user's actions on it into an activity result for the list screen. onCreateView builds UTC
 * time and date formatters from the display flags and transfer format, fills the views, and wires
 * the airport, delete and save buttons. Tapping an airport launches AirportActivity through
 * startAirportPicker. onActivityResult then writes the picked code into currentChronoFlight,
 * updates the label and records a change result. Save and delete finish the host activity with the
 * flight in "EXTRA_CHRONOFLIGHT", and save picks its code from whether an airport was changed
 * earlier.
 */
package com.fenriro.b55.ui.chronoflights;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.fenriro.b55.R;
import com.fenriro.b55.entities.ChronoFlight;
import com.fenriro.b55.entities.db.ChronoFlightDB;
import com.fenriro.b55.services.DB;
import com.fenriro.b55.ui.AirportActivity;
import com.fenriro.b55.ui.dialogs.SimpleDialogFragment;
import com.fenriro.b55.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ChronoFlightDetailsFragment extends Fragment {

    /**
     * Set by onActivityResult once any airport is picked. The save button reads it to report
     * DETAILS_RESULT_SAVE_AND_CHANGE instead of DETAILS_RESULT_SAVE, so the list both updates and
     * saves the edited flight.
     */
    private boolean hasChronoFlightAirportChange = false;
    /**
     * Stays true when no arguments are passed. It chooses the watch or phone wording for the title
     * and the delete message, and decides whether a save button can appear at all.
     */
    private boolean isWatchData = true;
    /**
     * Request codes for the airport picker; onActivityResult uses them to tell which end of the
     * flight the returned airport belongs to.
     */
    private static final int ACTIVITY_AIRPORT_FROM = 1001;
    private static final int ACTIVITY_AIRPORT_TO = 1002;

    /**
     * Flight read from the arguments; airport edits are written into it and it is sent back as the
     * result extra. When there are no arguments or no flight it stays null and the views are left
     * unfilled.
     */
    private ChronoFlight currentChronoFlight;
    private TextView airportFromTextView;
    private TextView airportToTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chronoflight_details, container, false);

        // Without arguments the inflated layout is returned as is, with no texts set and no
        // listeners attached.
        Bundle args = getArguments();
        if (args != null) {
            boolean isDDMM = args.getBoolean("EXTRA_IS_DDMM");
            boolean isAMPM = args.getBoolean("EXTRA_IS_AMPM");
            int transferFormat = args.getInt("EXTRA_CHRONOFLIGHT_TRANSFER_FORMAT");
            isWatchData = args.getBoolean("EXTRA_CHRONOFLIGHT_IS_WATCH");

            String timePattern;
            // Example: with AM/PM on and a transfer format for which Utils.hasSeconds is true, the
            // pattern becomes "a hh:mm:ss" and renders like "PM 02:05:09" in an English locale;
            // with both off, "HH:mm" renders "14:05".
            if (isAMPM) {
                timePattern = "a hh:mm";
            } else {
                timePattern = "HH:mm";
            }
            if(Utils.hasSeconds(transferFormat)) {
                timePattern += ":ss";
            }
            // Times use the device locale, so the AM/PM marker is localized, while dates use
            // Locale.US with fixed digit patterns. Both formatters read the timestamp as a UTC
            // instant, independent of the device's zone; isLocalTime below only chooses the label.
            SimpleDateFormat timeFormatter = new SimpleDateFormat(timePattern, Locale.getDefault());
            timeFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat dateFormatter;
            if(isDDMM) {
                dateFormatter = new SimpleDateFormat("dd.MM.yyyy", Locale.US);
            } else {
                dateFormatter = new SimpleDateFormat("yyyy.MM.dd", Locale.US);
            }
            dateFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            currentChronoFlight = (ChronoFlight) args.getSerializable("EXTRA_CHRONOFLIGHT");
            // One-based position supplied by the list (row index plus one), used only for the
            // title number.
            int currentChronoFlightPosition = args.getInt("EXTRA_CHRONOFLIGHT_POSITION");
            if(currentChronoFlight != null) {
                // Transfer formats 1 and 2 show all timestamps 30 seconds later. The flight keeps
                // its own times: they find its stored entry and go back with the result.
                long shift = (transferFormat == 1 || transferFormat == 2) ? 30000 : 0;
                ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_id)).setText(String.format((isWatchData ? getString(R.string.chronoflight_watch_format) : getString(R.string.chronoflight_phone_format)), String.format("%02d", currentChronoFlightPosition)));// 02 pads 0 at start per 1 value
                ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_date)).setText(dateFormatter.format(new Date(currentChronoFlight.getTakeOffTimestamp() + shift)));
                ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_timeunit)).setText(getString(currentChronoFlight.isLocalTime() ? R.string.chronoflight_settings_timeref_local : R.string.chronoflight_settings_timeref_utc));
                ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_takeoff_value)).setText(Utils.cleanTimeText(timeFormatter.format(new Date(currentChronoFlight.getTakeOffTimestamp() + shift))));
                ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_landing_value)).setText(Utils.cleanTimeText(timeFormatter.format(new Date(currentChronoFlight.getLandingTimestamp() + shift))));
                ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_flighttime)).setText(currentChronoFlight.getFormattedDisplayFlightTime(transferFormat));
                // Without block times, the block labels, values and the block-time layout are all
                // hidden together. Otherwise block off and block on use the same formatter and
                // shift as take-off and landing.
                if (currentChronoFlight.getBlockOffTimestamp() == ChronoFlight.NO_BLOCK) {
                    rootView.findViewById(R.id.chronoflight_details_textview_blockoff).setVisibility(View.GONE);
                    rootView.findViewById(R.id.chronoflight_details_textview_blockoff_value).setVisibility(View.GONE);
                    rootView.findViewById(R.id.chronoflight_details_textview_blockon).setVisibility(View.GONE);
                    rootView.findViewById(R.id.chronoflight_details_textview_blockon_value).setVisibility(View.GONE);
                    rootView.findViewById(R.id.chronoflight_details_layout_blocktime).setVisibility(View.GONE);
                } else {
                    ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_blockoff_value)).setText(Utils.cleanTimeText(timeFormatter.format(new Date(currentChronoFlight.getBlockOffTimestamp() + shift))));
                    ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_blockon_value)).setText(Utils.cleanTimeText(timeFormatter.format(new Date(currentChronoFlight.getBlockOnTimestamp() + shift))));
                    ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_blocktime)).setText(currentChronoFlight.getFormattedDisplayBlockTime(transferFormat));
                }

                // Kept in fields so that onActivityResult can show an airport picked later.
                airportFromTextView = ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_from));
                airportToTextView = ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_to));
                airportFromTextView.setText(currentChronoFlight.getTakeoffAirport());
                airportFromTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startAirportPicker(true);
                    }
                });
                airportToTextView.setText(currentChronoFlight.getLandingAirport());
                airportToTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startAirportPicker(false);
                    }
                });

                TextView flightDecimalTimeTextView = ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_decimalflighttime));
                TextView blockDecimalTimeTextView = ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_decimalblocktime));
                // Format 2 hides the decimal titles and values with INVISIBLE, which keeps their
                // space in the layout unlike GONE. Format 3 relabels both titles as decimal
                // minutes, and any other format keeps the layout's own titles.
                if(transferFormat == 2) {
                    rootView.findViewById(R.id.chronoflight_details_textview_decimalflighttime_title).setVisibility(View.INVISIBLE);
                    rootView.findViewById(R.id.chronoflight_details_textview_decimalblocktime_title).setVisibility(View.INVISIBLE);
                    flightDecimalTimeTextView.setVisibility(View.INVISIBLE);
                    blockDecimalTimeTextView.setVisibility(View.INVISIBLE);
                } else {
                    if(transferFormat == 3) {
                        ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_decimalflighttime_title)).setText(R.string.chronoflight_details_decimalminutes);
                        ((TextView) rootView.findViewById(R.id.chronoflight_details_textview_decimalblocktime_title)).setText(R.string.chronoflight_details_decimalminutes);
                    }
                    flightDecimalTimeTextView.setText(currentChronoFlight.getFormattedDecimalDisplayFlightTime(transferFormat));
                    blockDecimalTimeTextView.setText(currentChronoFlight.getFormattedDecimalDisplayBlockTime(transferFormat));
                }

                // Deleting asks for confirmation first. Only the positive button returns
                // DETAILS_RESULT_DELETE with the flight and finishes, leaving the actual deletion
                // to the list fragment's onActivityResult.
                View deleteButton = rootView.findViewById(R.id.chronoflight_details_button_delete);
                deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final SimpleDialogFragment deleteDialog = SimpleDialogFragment.newInstance(getString(R.string.general_delete), getString(isWatchData ? R.string.chronoflight_list_watch_delete_popup_message : R.string.chronoflight_list_phone_delete_popup_message));
                        deleteDialog.setPositiveButton(getString(R.string.general_yes), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteDialog.dismiss();
                                // This replaces any DETAILS_RESULT_CHANGE set earlier by an
                                // airport edit, so the list receives only the delete.
                                getActivity().setResult(ChronoFlightListFragment.DETAILS_RESULT_DELETE, new Intent().putExtra("EXTRA_CHRONOFLIGHT", currentChronoFlight));
                                getActivity().finish();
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

                Button saveButton = (Button) rootView.findViewById(R.id.chronoflight_details_button_save);
                // Only watch flights can be saved; for phone flights the button is always hidden.
                if (isWatchData) {
                    // The lookup runs inside a transaction that is committed, and the instance is
                    // closed right after. Only the boolean computed before closing is used
                    // afterwards.
                    Realm realm = DB.getInstance();
                    realm.beginTransaction();
                    // A flight counts as already saved if any stored entry has the same
                    // takeOffTimestamp.
                    RealmResults<ChronoFlightDB> flightResult = realm.where(ChronoFlightDB.class).equalTo("takeOffTimestamp", currentChronoFlight.getTakeOffTimestamp()).findAll();
                    boolean isChronoFlightAlreadySaved = !flightResult.isEmpty();
                    realm.commitTransaction();
                    realm.close();
                    // The check runs once when the view is built, so a match stored later does not
                    // hide the button until the view is created again.
                    if (isChronoFlightAlreadySaved) {
                        saveButton.setVisibility(View.GONE);
                    } else {
                        saveButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Finishing here replaces any DETAILS_RESULT_CHANGE set by
                                // onActivityResult; the SAVE_AND_CHANGE code carries the airport
                                // edit instead.
                                getActivity().setResult(hasChronoFlightAirportChange ? ChronoFlightListFragment.DETAILS_RESULT_SAVE_AND_CHANGE : ChronoFlightListFragment.DETAILS_RESULT_SAVE, new Intent().putExtra("EXTRA_CHRONOFLIGHT", currentChronoFlight));
                                getActivity().finish();
                            }
                        });
                    }
                } else {
                    saveButton.setVisibility(View.GONE);
                }
            }
        }

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A pick that returns any other result code leaves the flight and labels untouched. data
        // is read without a null check, so a RESULT_OK reply has to carry an intent.
        if((requestCode == ACTIVITY_AIRPORT_FROM || requestCode == ACTIVITY_AIRPORT_TO) && resultCode == Activity.RESULT_OK) {
            String airport = data.getStringExtra("EXTRA_CHRONOFLIGHT_AIRPORT");
            if (requestCode == ACTIVITY_AIRPORT_FROM) {
                currentChronoFlight.setTakeoffAirport(airport);
                airportFromTextView.setText(airport);
            } else {
                currentChronoFlight.setLandingAirport(airport);
                airportToTextView.setText(airport);
            }
            // The result is set without finishing, so leaving the screen by back still hands the
            // edited flight to the list as DETAILS_RESULT_CHANGE. A later save or delete replaces
            // this result.
            getActivity().setResult(ChronoFlightListFragment.DETAILS_RESULT_CHANGE, new Intent().putExtra("EXTRA_CHRONOFLIGHT", currentChronoFlight));
            hasChronoFlightAirportChange = true;
        }
    }

    /**
     * Passes which side is being edited and that side's current airport. The request code routes
     * the reply back to the matching branch of onActivityResult.
     */
    private void startAirportPicker(boolean isAirportFrom) {
        Intent airportIntent = new Intent(getActivity(), AirportActivity.class);
        airportIntent.putExtra("EXTRA_CHRONOFLIGHT_IS_FROM", isAirportFrom);
        airportIntent.putExtra("EXTRA_CHRONOFLIGHT_SELECTED", isAirportFrom ? currentChronoFlight.getTakeoffAirport() : currentChronoFlight.getLandingAirport());
        startActivityForResult(airportIntent, isAirportFrom ? ACTIVITY_AIRPORT_FROM : ACTIVITY_AIRPORT_TO);
    }
}
