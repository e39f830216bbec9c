/*
 * Shows flight timings from two sources: the watch, downloaded over Bluetooth, and the phone,
 * stored in Realm. The user can switch between a list and a chart for each source, and can save,
 * edit, delete and export the flights. onCreate builds one list and one chart fragment per source,
 * registers a local broadcast receiver and binds BluetoothService with bindingCompleteHandler;
 * when the handler runs while the watch is connected, it enables notifications and asks the watch
 * to send its flights. The receiver appends each incoming flight to watchChronoFlights and both
 * watch fragments until an end marker arrives, then writes an acknowledgment back to the watch.
 * The phone list is loaded from Realm once, and every save, update or delete writes Realm first
 * and then mirrors the change into phoneChronoFlights and the phone fragments. currentMenu decides
 * which source the submenu buttons act on, and refreshTotals must follow any change to either list
 * to keep the counters and button tints current.
 */
package com.fenriro.b55.ui.chronoflights;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenriro.b55.R;
import com.fenriro.b55.bluetooth.BluetoothService;
import com.fenriro.b55.bluetooth.BluetoothServiceConnection;
import com.fenriro.b55.bluetooth.CharFenriro;
import com.fenriro.b55.bluetooth.CharFenriroExtended;
import com.fenriro.b55.bluetooth.ServiceWriter;
import com.fenriro.b55.entities.ActiveMenu;
import com.fenriro.b55.entities.ChronoFlight;
import com.fenriro.b55.entities.ChronoFlightSettings;
import com.fenriro.b55.entities.CommandNotification;
import com.fenriro.b55.entities.CommandWrite;
import com.fenriro.b55.entities.Time;
import com.fenriro.b55.entities.db.ChronoFlightDB;
import com.fenriro.b55.services.DB;
import com.fenriro.b55.ui.DashboardActivity;
import com.fenriro.b55.ui.dialogs.MyProgressDialog;
import com.fenriro.b55.utils.CSVUtils;
import com.fenriro.b55.utils.Utils;

import io.realm.Realm;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ChronoFlightActivity extends AppCompatActivity {

    /**
     * MENU_* and SUBMENU_* share the values 0 and 1 but are separate spaces: MENU_* values go into
     * currentMenu, SUBMENU_* values are only passed to selectSubmenu.
     */
    private static final int SUBMENU_LIST = 0;
    private static final int SUBMENU_CHART = 1;
    private static final int MENU_WATCH = 0;
    private static final int MENU_PHONE = 1;
    /**
     * Request code for the settings screen, matched in onActivityResult to trigger a settings
     * refresh.
     */
    private static final int ACTIVITY_CF_SETTINGS = 1001;


    // region - View components / variables
    private MyProgressDialog progressDialog;

    /**
     * The activity keeps its own references to all four fragments and pushes data into them
     * directly (onFlightAdded, onFlightUpdated, and so on); it does not look them up through the
     * fragment manager.
     */
    private ChronoFlightListFragment chronoFlightWatchListFragment;
    private ChronoFlightChartFragment chronoFlightWatchChartFragment;
    private ChronoFlightListFragment chronoFlightPhoneListFragment;
    private ChronoFlightChartFragment chronoFlightPhoneChartFragment;
    /**
     * Kept in the order the watch sent the flights: a flight's position here is the index written
     * in watch update and delete commands, so this order must match the watch's.
     */
    private final List<ChronoFlight> watchChronoFlights = new ArrayList<>();
    /**
     * Mirrors the Realm rows. It is loaded sorted by takeOffTimestamp and re-sorted with
     * Collections.sort after saves, because new flights are appended at the end.
     */
    private final List<ChronoFlight> phoneChronoFlights = new ArrayList<>();
    /**
     * Stays null until a ChronoFlight broadcast carries settings; until then the settings button
     * ignores clicks.
     */
    private ChronoFlightSettings chronoFlightSettings;
    private RelativeLayout watchButton;
    private RelativeLayout phoneButton;

    private RelativeLayout settingsButton;
    private TextView watchCountTextView;
    private TextView phoneCountTextView;

    private ImageView listImageView;
    private ImageView chartImageView;
    private ImageView mailImageView;
    // endregion

    // region - Status variables
    private int currentMenu;
    // endregion

    // - Preferences
    private SharedPreferences sharedPreferences;

    // - Date / Time logic
    private SimpleDateFormat timeFormatter;
    private SimpleDateFormat dateFormatter;
    /**
     * Defaults used to build the formatters in onCreate. ACTION_TIME broadcasts overwrite isAMPM
     * and isDDMM, and onResume reloads transferFormat. timeFormatter is rebuilt only in onCreate
     * and on ACTION_TIME, so it keeps the transferFormat value from that moment.
     */
    public boolean isDDMM = true;
    public boolean isAMPM = false;
    public int transferFormat = 0;

    private BluetoothServiceConnection bluetoothServiceConnection;

    /**
     * Passed to BluetoothServiceConnection in onCreate. Its callback starts the download:
     * notifications are requested before the send command is written, so the characteristics that
     * carry the replies are subscribed when the watch starts answering.
     */
    private final Handler bindingCompleteHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The isFinishing check keeps the dialog from being shown on a closing activity.
            // Without a connection, no command is sent; the watch list fragment is switched to its
            // disconnected state, and the phone data stays usable.
            if (!isFinishing() && bluetoothServiceConnection.getBluetoothService().isStatusConnected()) {

                // Show progress dialog as soon as interrogation has started!
                progressDialog.show();

                bluetoothServiceConnection.getBluetoothService().requestCommand(new CommandNotification(CharFenriro.FENRIRO_GSS_NOTIFY, true));
                bluetoothServiceConnection.getBluetoothService().requestCommand(new CommandNotification(CharFenriroExtended.FENRIRO_CHRONOFLIGHT_AIRPORT_NOTIF, true));

                // Enable chronoflight notifications
                bluetoothServiceConnection.getBluetoothService().requestCommand(new CommandNotification(CharFenriroExtended.FENRIRO_CHRONOFLIGHT_NOTIF, true));

                byte[] data = ServiceWriter.getDataForChronoFlightCommand(ServiceWriter.CHRONOFLIGHT_COMMAND_SEND_ALL, 255);
                bluetoothServiceConnection.getBluetoothService().requestCommand(new CommandWrite(CharFenriroExtended.FENRIRO_CHRONOFLIGHT_COMMAND, data));

            } else {
                // Alert user nothing can be downloaded
                chronoFlightWatchListFragment.setDisconnectMode();
            }
            // Returning false lets the Handler's own handleMessage run as well; nothing else
            // consumes the message.
            return false;
        }
    });

    /**
     * One receiver serves all three actions registered in onCreate. The action strings here must
     * match the filter exactly, or broadcasts are silently dropped.
     */
    private final BroadcastReceiver bluetoothBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.fenriro.b55.ACTION_CHRONOFLIGHT")) {
                ChronoFlight receivedChronoFlight = (ChronoFlight) intent.getSerializableExtra("com.fenriro.b55.EXTRA_CHRONOFLIGHTS");
                // A ChronoFlight broadcast is treated as exactly one of: end marker, single
                // flight, or settings, checked in that order. An end flag wins even if a flight
                // extra is also present.
                boolean isEnd = intent.getBooleanExtra("com.fenriro.b55.EXTRA_CHRONOFLIGHT_END", false);
                ChronoFlightSettings receivedChronoFlightSettings = (ChronoFlightSettings) intent.getSerializableExtra("com.fenriro.b55.EXTRA_CHRONOFLIGHTSETTINGS");

                if (isEnd) {
                    // On the end marker, the service's flight state is reset and the dialog
                    // closed; both watch fragments are told the download is complete; then a
                    // TRANSFER_RECEIVED command is written back to the watch.
                    bluetoothServiceConnection.getBluetoothService().resetChronoFlights();
                    // All data has been downloaded!
                    progressDialog.dismiss();

                    // Notify UI to update
                    chronoFlightWatchListFragment.onAllFlightReceived();
                    chronoFlightWatchChartFragment.onAllFlightReceived();

                    byte[] data = ServiceWriter.getDataForChronoFlightCommand(ServiceWriter.CHRONOFLIGHT_COMMAND_TRANSFER_RECEIVED, 255);
                    bluetoothServiceConnection.getBluetoothService().requestCommand(new CommandWrite(CharFenriroExtended.FENRIRO_CHRONOFLIGHT_COMMAND, data));


                } else if (receivedChronoFlight != null) {
                    // The watch flight number is converted to a 1-based position, for example 0
                    // becomes 1. A flight at position 1 clears the list first, so a new download
                    // starting from the first flight replaces earlier contents instead of
                    // appending duplicates; later flights are appended in arrival order.
                    int currentIndex = receivedChronoFlight.getInitialWatchFlightNumber() + 1;

                    if (currentIndex == 1) {
                        watchChronoFlights.clear();
                    }
                    watchChronoFlights.add(receivedChronoFlight);

                    chronoFlightWatchListFragment.onFlightAdded(receivedChronoFlight, currentIndex);
                    chronoFlightWatchChartFragment.onFlightAdded(receivedChronoFlight, currentIndex);

                    // Update submenu enablity
                    refreshTotals();

                } else if (receivedChronoFlightSettings != null) {
                    // Kept only so the settings button can pass it to
                    // ChronoFlightSettingsActivity.
                    chronoFlightSettings = receivedChronoFlightSettings;
                }

            } else if (intent.getAction().equals("com.fenriro.b55.ACTION_TIME")) {
                Time time = (Time) intent.getSerializableExtra("com.fenriro.b55.EXTRA_TIME");
                if (time != null) {
                    // A display format value of 0 selects AM/PM for hours and DD/MM for dates.
                    // Both formatters are rebuilt at once, so the next CSV export uses the watch's
                    // current formats.
                    isAMPM = time.getDisplayFormatHour() == 0; // 0 => AM/PM mode
                    timeFormatter = Utils.prepareTimeFormatter(isAMPM, Utils.hasSeconds(transferFormat));
                    isDDMM = time.getDisplayFormatDate() == 0; // 0 => DD/MM mode
                    dateFormatter = Utils.prepareDateFormatter(isDDMM);
                }
            } else if (intent.getAction().equals("com.fenriro.b55.ACTION_ACTIVEMENU")) {
                ActiveMenu activeMenu = (ActiveMenu) intent.getSerializableExtra("com.fenriro.b55.EXTRA_ACTIVEMENU");
                // When the watch reports that its ChronoFlight menu is active, DashboardActivity
                // is started with FLAG_ACTIVITY_CLEAR_TOP. If a DashboardActivity is already in
                // the task, this finishes the activities above it, including this one.
                if (activeMenu.isChronoFlightActive()) {
                    // Watch has gone back to ChronoFlight menu => Pop current View
                    Intent dashboardIntent = new Intent(ChronoFlightActivity.this, DashboardActivity.class);
                    dashboardIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(dashboardIntent);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chronoflight);

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        // The dialog is shown by bindingCompleteHandler and dismissed on the end marker or in
        // onDestroy.
        progressDialog = new MyProgressDialog(this, R.string.general_waiting_retrieving, 30);
        // Holds the transfer format keys read in onResume and the CSV separator key read in
        // exportCSV.
        sharedPreferences = getSharedPreferences("PREFS_FENRIRO", Context.MODE_PRIVATE);
        chronoFlightWatchListFragment = new ChronoFlightListFragment();

        // The two argument bundles are each shared by the list and chart fragment of one source;
        // the boolean tells a fragment which source it displays.
        Bundle watchArguments = new Bundle();
        watchArguments.putBoolean("EXTRA_CHRONOFLIGHT_IS_WATCH", true);

        Bundle phoneArguments = new Bundle();
        phoneArguments.putBoolean("EXTRA_CHRONOFLIGHT_IS_WATCH", false);

        chronoFlightWatchListFragment = ChronoFlightListFragment.newInstance();
        chronoFlightWatchListFragment.setArguments(watchArguments);

        chronoFlightWatchChartFragment = ChronoFlightChartFragment.newInstance();
        chronoFlightWatchChartFragment.setArguments(watchArguments);

        chronoFlightPhoneListFragment = ChronoFlightListFragment.newInstance();
        chronoFlightPhoneListFragment.setArguments(phoneArguments);

        chronoFlightPhoneChartFragment = ChronoFlightChartFragment.newInstance();
        chronoFlightPhoneChartFragment.setArguments(phoneArguments);
        ((TextView) findViewById(R.id.times_button_phone_textview_title)).setText(getString(R.string.chronoflight_tab_title));
        ((TextView) findViewById(R.id.times_button_watch_textview_title)).setText(getString(R.string.chronoflight_tab_title));
        watchButton = findViewById(R.id.times_button_watch);
        phoneButton = findViewById(R.id.times_button_phone);

        watchCountTextView = findViewById(R.id.times_button_watch_textview_total);
        phoneCountTextView = findViewById(R.id.times_button_phone_textview_total);
        settingsButton = findViewById(R.id.times_button_settings);

        listImageView = findViewById(R.id.times_submenu_imageview_list);
        chartImageView = findViewById(R.id.times_submenu_imageview_chart);
        mailImageView = findViewById(R.id.times_submenu_imageview_export);

        // Default list view. On recreation it also replaces the fragment that the fragment
        // manager restored, which no longer gets the flights: the fields' fragments do.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, chronoFlightWatchListFragment)
                .commit();

        // Select menu + submenu
        selectMenu(MENU_WATCH);
        // selectMenu must run before selectSubmenu, because selectSubmenu reads currentMenu to
        // decide whether the icons are enabled.
        selectSubmenu(SUBMENU_LIST);

        // The watch and phone buttons both go through setButtonMenuBehavior, which always lands on
        // the list view of the chosen source.
        watchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonMenuBehavior(true);
            }
        });

        phoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setButtonMenuBehavior(false);
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing until settings have been received from the watch.
                if (chronoFlightSettings != null) {
                    // Highlight on clic but do not change menu
                    final ImageView imageView = settingsButton.findViewById(R.id.times_button_settings_imageview);
                    // Tints the icon, then clears the tint after 100 ms, giving a short press
                    // highlight without changing currentMenu.
                    Utils.tintImageView(ChronoFlightActivity.this, imageView, true, true, true);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            Utils.tintImageView(ChronoFlightActivity.this, imageView, false, true, true);
                        }
                    }, 100L);

                    Intent cFSettingsActivity = new Intent(ChronoFlightActivity.this, ChronoFlightSettingsActivity.class);
                    cFSettingsActivity.putExtra("EXTRA_CHRONOFLIGHT_SETTINGS", chronoFlightSettings);
                    // The result comes back to onActivityResult through ACTIVITY_CF_SETTINGS.
                    startActivityForResult(cFSettingsActivity, ACTIVITY_CF_SETTINGS);
                }
            }
        });

        // The list is always reachable, even when empty, so there is no size check here, unlike
        // the chart.
        listImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show list
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, (currentMenu == MENU_WATCH) ? chronoFlightWatchListFragment : chronoFlightPhoneListFragment)
                        .commit();

                selectSubmenu(SUBMENU_LIST);
            }
        });

        chartImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Show chart
                // Activate only if >=1 flight available in list
                if ((currentMenu == MENU_WATCH && watchChronoFlights.size() > 0) || (currentMenu == MENU_PHONE && phoneChronoFlights.size() > 0)) {

                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, (currentMenu == MENU_WATCH) ? chronoFlightWatchChartFragment : chronoFlightPhoneChartFragment)
                            .commit();

                    selectSubmenu(SUBMENU_CHART);
                }
            }
        });

        mailImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mail output
                exportCSV(currentMenu == MENU_WATCH);
            }
        });


        // Initial formatters are built from the field defaults until an ACTION_TIME broadcast
        // replaces them.
        timeFormatter = Utils.prepareTimeFormatter(isAMPM, Utils.hasSeconds(transferFormat));
        dateFormatter = Utils.prepareDateFormatter(isDDMM);

        // Create and register broadcast for receiving Bluetooth data
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.fenriro.b55.ACTION_CHRONOFLIGHT");
        filter.addAction("com.fenriro.b55.ACTION_TIME");
        filter.addAction("com.fenriro.b55.ACTION_ACTIVEMENU");
        // The receiver is registered before the service is bound, so it is already in place when
        // the handler starts a download.
        LocalBroadcastManager.getInstance(this).registerReceiver(bluetoothBroadcastReceiver, filter);

        bluetoothServiceConnection = new BluetoothServiceConnection(this, bindingCompleteHandler);
        Intent bleServiceIntent = new Intent(this, BluetoothService.class);
        // BIND_AUTO_CREATE starts BluetoothService if it is not running. The binding is released
        // in onDestroy.
        bindService(bleServiceIntent, bluetoothServiceConnection, Context.BIND_AUTO_CREATE);

        // Runs last because it pushes flights into the phone fragments and calls refreshTotals,
        // which need the fragments and views assigned above.
        loadDataFromDB();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Default value : HH:MM:SS or Duration
        int defaultValue = sharedPreferences.getBoolean("PREFS_CHRONOFLIGHT_TRANSFERFORMAT_IS_HHMMSS", true) ? 0 : 1;
        // The int preference wins when present. Without it, the boolean preference picks the
        // default: true (or absent) gives 0, false gives 1.
        transferFormat = sharedPreferences.getInt("PREFS_CHRONOFLIGHT_TRANSFERFORMAT", defaultValue);

        // Refreshes the watch list each time the activity comes back to the foreground, for
        // example after the settings screen closes.
        chronoFlightWatchListFragment.updateSaveAllButtonState();
        chronoFlightWatchListFragment.notifyDataSetChanged();
    }

    // region - Font wrapping
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that the custom fonts apply to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
    // endregion

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A download still running leaves its dialog open.
        progressDialog.dismiss();
        // Disable chronoflight notifications
        bluetoothServiceConnection.getBluetoothService().requestCommand(new CommandNotification(CharFenriroExtended.FENRIRO_CHRONOFLIGHT_AIRPORT_NOTIF, false));
        bluetoothServiceConnection.getBluetoothService().requestCommand(new CommandNotification(CharFenriroExtended.FENRIRO_CHRONOFLIGHT_NOTIF, false));

        unbindService(bluetoothServiceConnection);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bluetoothBroadcastReceiver);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is ignored: any return from the settings screen asks the service to broadcast
        // its ChronoFlight settings.
        if (requestCode == ACTIVITY_CF_SETTINGS) {
            // Refresh data
            bluetoothServiceConnection.getBluetoothService().broadcastChronoFlightSettings();

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Copies each Realm row into a ChronoFlight before the Realm is closed, giving it 1-based
     * positions in ascending takeOffTimestamp order. After the loop, both phone fragments are told
     * that loading is complete.
     */
    private void loadDataFromDB() {
        // Fill existing data
        Realm realm = DB.getInstance();
        RealmResults<ChronoFlightDB> results = realm.where(ChronoFlightDB.class).findAllSorted("takeOffTimestamp");
        for (int i = 0; i < results.size(); i++) {
            ChronoFlight readChronoFlight = new ChronoFlight(results.get(i));
            phoneChronoFlights.add(readChronoFlight);
            chronoFlightPhoneListFragment.onFlightAdded(readChronoFlight, i + 1);
            chronoFlightPhoneChartFragment.onFlightAdded(readChronoFlight, i + 1);
        }
        chronoFlightPhoneListFragment.onAllFlightReceived();
        chronoFlightPhoneChartFragment.onAllFlightReceived();
        realm.close();

        // Update submenu enablity
        refreshTotals();
    }

    /**
     * Select the menu (button state and icon)
     *
     * @param newCurrentMenu : new menu selection
     */
    private void selectMenu(int newCurrentMenu) {
        // Only records the source and tints the two source buttons; the caller is responsible for
        // swapping the fragment.
        currentMenu = newCurrentMenu;

        boolean isWatch = currentMenu == MENU_WATCH;
        watchButton.setSelected(isWatch);
        Utils.tintImageView(this, (ImageView) watchButton.findViewById(R.id.times_button_watch_imageview_watch), isWatch, true, true);
        phoneButton.setSelected(currentMenu == MENU_PHONE);
        Utils.tintImageView(this, (ImageView) phoneButton.findViewById(R.id.times_button_watch_imageview_phone), currentMenu == MENU_PHONE, true, true);
    }

    /**
     * Display the Watch or Phone list view
     *
     * @param isWatch : set to true to display Watch data; set to false to display Phone source
     */
    private void setButtonMenuBehavior(boolean isWatch) {
        // Always falls back to the list, because the chart may not be available for the newly
        // chosen source.
        selectMenu(isWatch ? MENU_WATCH : MENU_PHONE);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, isWatch ? chronoFlightWatchListFragment : chronoFlightPhoneListFragment)
                .commit();

        selectSubmenu(SUBMENU_LIST);

        refreshEnableButton();
    }

    /**
     * Display LIST or CHART menus
     * This method does not change the current view (only updates menu icons)
     *
     * @param newSubmenu : SUBMENU_LIST or SUBMENU_CHART
     */
    private void selectSubmenu(int newSubmenu) {
        // Both icons share one enabled state: true only if the list of the current source is
        // non-empty. newSubmenu only decides which icon is highlighted.
        boolean watchMenuEnable = currentMenu == MENU_WATCH && watchChronoFlights.size() > 0;
        boolean phoneMenuEnable = currentMenu == MENU_PHONE && phoneChronoFlights.size() > 0;
        boolean isEnable = watchMenuEnable || phoneMenuEnable;
        Utils.tintImageView(this, listImageView, newSubmenu == SUBMENU_LIST, isEnable, false);
        Utils.tintImageView(this, chartImageView, newSubmenu == SUBMENU_CHART, isEnable, false);
    }

    // region - Communication with ChronoFlightListFragment
    public List<ChronoFlight> getPhoneChronoFlights() {
        // Returns the field itself, so callers see later additions and removals, and any change a
        // caller makes affects this activity's state.
        return phoneChronoFlights;
    }
    // endregion

    // region - Save / Update / Delete data from Realm DB

    /**
     * Batch saving of all watch chronoflights
     */
    public void saveAllChronoFlights() {
        // Copy ALL from watch list to phone list.
        Realm realm = DB.getInstance();
        // All watch flights are written in a single transaction. The helper chooses between insert
        // and update for each flight by its take-off timestamp.
        realm.beginTransaction();

        for (ChronoFlight chronoFlight : watchChronoFlights) {
            saveChronoFlight(realm, chronoFlight);
        }

        realm.commitTransaction();
        realm.close();

        // Sort all list before update
        Collections.sort(phoneChronoFlights);
        refreshTotals();
        chronoFlightWatchListFragment.notifyDataSetChanged();
    }

    /**
     * Single ChronoFlight saving
     *
     * @param chronoFlightToSave : chronoflight to save
     */
    public void saveChronoFlight(ChronoFlight chronoFlightToSave) {
        // Same as the batch save, but with its own short transaction for one flight.
        Realm realm = DB.getInstance();
        realm.beginTransaction();
        saveChronoFlight(realm, chronoFlightToSave);
        realm.commitTransaction();
        realm.close();

        // Sort all list before update
        Collections.sort(phoneChronoFlights);
        refreshTotals();
    }

    /**
     * Save ChronoFlight and update UI
     *
     * @param realm              : Realm where chronoflights are saved
     * @param chronoFlightToSave : chronoflight to save
     */
    private void saveChronoFlight(Realm realm, ChronoFlight chronoFlightToSave) {
        // The take-off timestamp acts as the key. Saving the same watch flight twice finds the
        // existing row on the second call and updates it, instead of adding a duplicate row or
        // list entry.
        ChronoFlightDB selectionResult = realm.where(ChronoFlightDB.class).equalTo("takeOffTimestamp", chronoFlightToSave.getTakeOffTimestamp()).findFirst();
        if (selectionResult != null) {
            // Update existing
            realm.copyToRealmOrUpdate(new ChronoFlightDB(chronoFlightToSave));
            // Replace in list, update fragments
            for (int i = 0; i < phoneChronoFlights.size(); i++) {
                // The loop has no break, so every list entry that compares equal is replaced, not
                // only the first one.
                if (phoneChronoFlights.get(i).compareTo(chronoFlightToSave) == 0) {
                    phoneChronoFlights.set(i, chronoFlightToSave);
                }
            }
            chronoFlightPhoneListFragment.onFlightUpdated(chronoFlightToSave);
            chronoFlightPhoneChartFragment.onFlightUpdated(chronoFlightToSave);
        } else {
            // Add
            realm.copyToRealm(new ChronoFlightDB(chronoFlightToSave));
            // Add to list, notify fragments
            phoneChronoFlights.add(chronoFlightToSave);
            // A new flight is appended unsorted here; the public save methods sort the list
            // afterwards.
            chronoFlightPhoneListFragment.onFlightSaved(chronoFlightToSave);
            chronoFlightPhoneChartFragment.onFlightSaved(chronoFlightToSave);
        }
    }

    /**
     * Update a single chrono flight.
     * Can be a Watch chronoflight, which is also updated on Watch with a write command
     * Or can be a Phone chronoflight, which is updated in DB
     *
     * @param isWatch : indicates if chronoflight comes from watch or not
     * @param chronoFlightToUpdate   : updated chronoflight
     */
    public void updateChronoFlight(boolean isWatch, ChronoFlight chronoFlightToUpdate) {
        // Flights are matched with equals and only the first match is changed. For the watch, the
        // list position i and the two airports are written; no other field of the flight is sent
        // to the watch.
        if (isWatch) {
            for (int i = 0; i < watchChronoFlights.size(); i++) {
                ChronoFlight chronoFlight = watchChronoFlights.get(i);
                if (chronoFlight.equals(chronoFlightToUpdate)) {
                    watchChronoFlights.set(i, chronoFlightToUpdate);

                    byte[] data = ServiceWriter.getDataForChronoFlightWrite(i, chronoFlightToUpdate.getTakeoffAirport(), chronoFlightToUpdate.getLandingAirport());

                    bluetoothServiceConnection.getBluetoothService().requestCommand(new CommandWrite(CharFenriroExtended.FENRIRO_CHRONOFLIGHT_COMMAND, data));

                    chronoFlightWatchListFragment.onFlightUpdated(chronoFlightToUpdate);
                    chronoFlightWatchChartFragment.onFlightUpdated(chronoFlightToUpdate);

                    break;
                }
            }
        } else {
            // For the phone, the Realm row is upserted inside its own transaction before the phone
            // fragments are notified.
            for (int i = 0; i < phoneChronoFlights.size(); i++) {
                ChronoFlight chronoFlight = phoneChronoFlights.get(i);
                if (chronoFlight.equals(chronoFlightToUpdate)) {
                    phoneChronoFlights.set(i, chronoFlightToUpdate);
                    Realm realm = DB.getInstance();
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(new ChronoFlightDB(chronoFlightToUpdate));
                    realm.commitTransaction();
                    realm.close();

                    chronoFlightPhoneListFragment.onFlightUpdated(chronoFlightToUpdate);
                    chronoFlightPhoneChartFragment.onFlightUpdated(chronoFlightToUpdate);

                    break;
                }
            }
        }
    }

    /**
     * Delete a single ChronoFlight
     *
     * @param isWatch : indicates if chronoflight comes from watch or not
     * @param chronoFlightToDelete   : chronoflight to delete
     */
    public void deleteChronoFlight(boolean isWatch, ChronoFlight chronoFlightToDelete) {
        // The command uses the position the flight had before removal. For example, deleting the
        // third flight sends index 2, and the flights after it move down by one in the list.
        if (isWatch) {
            for (int index = 0; index < watchChronoFlights.size(); index++) {
                if (watchChronoFlights.get(index).equals(chronoFlightToDelete)) {
                    watchChronoFlights.remove(index);

                    byte[] data = ServiceWriter.getDataForChronoFlightCommand(ServiceWriter.CHRONOFLIGHT_COMMAND_DELETE, index);
                    bluetoothServiceConnection.getBluetoothService().requestCommand(new CommandWrite(CharFenriroExtended.FENRIRO_CHRONOFLIGHT_COMMAND, data));

                    chronoFlightWatchListFragment.onFlightDeleted(chronoFlightToDelete);
                    chronoFlightWatchChartFragment.onFlightDeleted(chronoFlightToDelete);

                    break;
                }
            }
        } else {
            for (int index = 0; index < phoneChronoFlights.size(); index++) {
                if (phoneChronoFlights.get(index).equals(chronoFlightToDelete)) {
                    phoneChronoFlights.remove(index);

                    Realm realm = DB.getInstance();
                    realm.beginTransaction();
                    // The row is looked up by take-off timestamp, the same key the save methods
                    // use.
                    realm.where(ChronoFlightDB.class).equalTo("takeOffTimestamp", chronoFlightToDelete.getTakeOffTimestamp()).findFirst().deleteFromRealm();
                    realm.commitTransaction();
                    realm.close();

                    chronoFlightPhoneListFragment.onFlightDeleted(chronoFlightToDelete);
                    chronoFlightPhoneChartFragment.onFlightDeleted(chronoFlightToDelete);

                    break;
                }
            }
        }

        // Runs even when no flight matched, so the counters always reflect the lists.
        refreshTotals();
    }
    // endregion

    /**
     * Delete ALL ChronoFlights for Phone / Watch
     *
     * @param isWatch : Watch : delete all watch chronoflights / Phone : delete all saved chronoflights
     */
    public void deleteAllChronoflights(boolean isWatch) {
        // For the watch, the delete command is sent and the local list is cleared at once, without
        // waiting for any reply from the watch.
        if (isWatch) {
            // Delete all on watch
            byte[] data = ServiceWriter.getDataForChronoFlightCommand(ServiceWriter.CHRONOFLIGHT_COMMAND_DELETE, 255);
            bluetoothServiceConnection.getBluetoothService().requestCommand(new CommandWrite(CharFenriroExtended.FENRIRO_CHRONOFLIGHT_COMMAND, data));
            watchChronoFlights.clear();

            chronoFlightWatchListFragment.onAllDeleted();
            chronoFlightWatchChartFragment.onAllDeleted();

        } else {
            Realm realm = DB.getInstance();
            realm.beginTransaction();
            // For the phone, every stored row is removed in one transaction before the in-memory
            // list is cleared.
            realm.where(ChronoFlightDB.class).findAll().deleteAllFromRealm();
            realm.commitTransaction();
            realm.close();
            phoneChronoFlights.clear();

            chronoFlightPhoneListFragment.onAllDeleted();
            chronoFlightPhoneChartFragment.onAllDeleted();
        }

        refreshTotals();
    }


    /**
     * Update total + button enable if >=1 chrono flight present
     */
    private void refreshTotals() {
        // Counters show the current list sizes; both are refreshed whichever source changed.
        watchCountTextView.setText(String.valueOf(watchChronoFlights.size()));
        phoneCountTextView.setText(String.valueOf(phoneChronoFlights.size()));

        // Update button enablement for submenu CHART + EXPORT items
        refreshEnableButton();
    }

    /**
     * Show enable or disabled submenu items for CHART and EXPORT
     */
    private void refreshEnableButton() {
        // Number of chronoflights available > 0 => Need to enable Chart and Export buttons!
        // Always enabled list
        selectSubmenu(SUBMENU_LIST);
        // Chart and export icons are tinted light when the current source has flights and dark
        // otherwise. The selectSubmenu call just above also marks the list item as selected.
        boolean isEnable = (currentMenu == MENU_WATCH && watchChronoFlights.size() > 0) || (currentMenu == MENU_PHONE && phoneChronoFlights.size() > 0);
        Utils.tintImageView(ChronoFlightActivity.this, chartImageView, isEnable ? R.color.gray_light : R.color.gray_dark);
        Utils.tintImageView(ChronoFlightActivity.this, mailImageView, isEnable ? R.color.gray_light : R.color.gray_dark);
    }


    /**
     * Prepare CSV content and send mail
     *
     * @param isWatch : true = export watch chronoflights
     */
    private void exportCSV(boolean isWatch) {
        // Export CSV file with this format :
        // Index;Date;Takeoff airport;Landing airport;Block off;Take off;Landing;Block on;Duration;Block;Local time/UTC

        boolean isComma = sharedPreferences.getBoolean("PREFS_CSV_FORMAT_IS_COMMA", true);


        // General format
        String separator = (isComma) ? "," : ";";

        // Exports the currently selected source. An empty list sends no file and shows nothing.
        List<ChronoFlight> currentFlightList = isWatch ? watchChronoFlights : phoneChronoFlights;
        if (currentFlightList.size() == 0) {
            // No file => Do not send
            return;
        }

        StringBuilder csvBuilder = new StringBuilder();
        // In semicolon mode, every comma in the header string is replaced, so the header matches
        // the data separator. The separator is a comma when the preference is absent.
        csvBuilder.append(isComma ? getString(R.string.chronoflight_export_header) : getString(R.string.chronoflight_export_header).replace(",", ";")).append("\n");
        String logNumber;


        // The label format receives a number padded to at least two digits: i = 0 gives "01", i =
        // 11 gives "12", and i = 99 gives "100". Numbers follow list order, not watch flight
        // numbers.
        String flightLabelFormat = getString(isWatch ? R.string.chronoflight_watch_format : R.string.chronoflight_phone_format);
        for (int i = 0; i < currentFlightList.size(); i++) {
            ChronoFlight chronoFlight = currentFlightList.get(i);

            // Use index formatting
            logNumber = String.format(flightLabelFormat, String.format("%02d", i + 1));

            // Columns follow the header order. The date column comes from the takeoff timestamp. A
            // block-off or block-on timestamp of NO_BLOCK is written as "-", while takeoff and
            // landing are always formatted. The duration columns include seconds according to
            // transferFormat.
            csvBuilder
                    .append(logNumber).append(separator)
                    .append(dateFormatter.format(new Date(chronoFlight.getTakeOffTimestamp()))).append(separator)
                    .append(chronoFlight.getTakeoffAirport()).append(separator)
                    .append(chronoFlight.getLandingAirport()).append(separator)
                    .append(chronoFlight.getBlockOffTimestamp() == ChronoFlight.NO_BLOCK ? "-" : Utils.cleanTimeText(timeFormatter.format(new Date(chronoFlight.getBlockOffTimestamp())))).append(separator)
                    .append(Utils.cleanTimeText(timeFormatter.format(new Date(chronoFlight.getTakeOffTimestamp())))).append(separator)
                    .append(Utils.cleanTimeText(timeFormatter.format(new Date(chronoFlight.getLandingTimestamp())))).append(separator)
                    .append(chronoFlight.getBlockOnTimestamp() == ChronoFlight.NO_BLOCK ? "-" : Utils.cleanTimeText(timeFormatter.format(new Date(chronoFlight.getBlockOnTimestamp())))).append(separator)
                    .append(chronoFlight.getFormattedCSVFlightTime(Utils.hasSeconds(transferFormat))).append(separator)
                    .append(chronoFlight.getFormattedCSVBlockTime(Utils.hasSeconds(transferFormat))).append(separator)
                    .append(getString(chronoFlight.isLocalTime() ? R.string.chronoflight_settings_timeref_local : R.string.chronoflight_settings_timeref_utc)).append("\n");
        }

        // The CSV text is built in memory and passed with string resource IDs for the file name
        // and mail text; CSVUtils writes the file and starts the mail.
        CSVUtils.generateAndSendCSVFile(this, R.string.chronoflight_export_filename, R.string.chronoflight_export_mail_title, R.string.chronoflight_export_mail_message, csvBuilder.toString());
    }
}
