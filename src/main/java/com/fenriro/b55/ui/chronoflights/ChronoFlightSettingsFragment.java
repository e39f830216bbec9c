/*
 * Lets the user view and change two device settings, the time reference and the time option, which
 * arrive as a serialized fragment argument, and a transfer format that is kept only in local
 * preferences. Pressing synchronize turns the two selections into 0/1 values, builds a command
 * from them and asks the Bluetooth service to write it. The button animates until a local
 * broadcast reports the write result, and only a successful result stores the settings in the
 * service. The isWriting flag is shared by the click handler and the receiver, so only one write
 * is outstanding at a time. onResume registers the receiver and binds the service, and onPause
 * undoes both.
 */
package com.fenriro.b55.ui.chronoflights;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fenriro.b55.R;
import com.fenriro.b55.bluetooth.BluetoothService;
import com.fenriro.b55.bluetooth.BluetoothServiceConnection;
import com.fenriro.b55.bluetooth.CharFenriroExtended;
import com.fenriro.b55.bluetooth.ServiceWriter;
import com.fenriro.b55.entities.ChronoFlightSettings;
import com.fenriro.b55.entities.CommandWrite;
import com.fenriro.b55.ui.elements.SegmentedGroup;
import com.fenriro.b55.ui.elements.SynchronizeButton;
import com.fenriro.b55.utils.Utils;

/**
 * Fragment for the ChronoFlight settings.
 */
public class ChronoFlightSettingsFragment extends Fragment {

    /** The synchronize button. */
    private SynchronizeButton synchronizeButton;

    /** The container of overlay fragment view. */
    private FrameLayout overlayLayout;

    /** The application preferences. */
    private SharedPreferences sharedPreferences;

    /** The service connection. */
    private BluetoothServiceConnection bluetoothServiceConnection;

    /** The current ChronoFlight settings. */
    private ChronoFlightSettings currentChronoFlightSettings;

    /** Indicates whether is currently writing or not. */
    private boolean isWriting = false;

    /** The UTC radio button. */
    private RadioButton timeRefUtcRadioButton;

    /** The flight radio button. */
    private RadioButton timeOptionFlightRadioButton;

    /** The transfer format segmented group with HH:MM:SS and HH:MM. */
    private SegmentedGroup transferFormatSegmentedGroup;

    /** The transfer format segmented group with MM and MM:SS. */
    private SegmentedGroup transferFormat2SegmentedGroup;

    /** The HH:MM:SS option radio button. */
    private RadioButton transferFormatHhmmssRadioButton;

    /** The HH:MM option radio button. */
    private RadioButton transferFormatHhmmRadioButton;

    /** The MM option radio button. */
    private RadioButton transferFormatMmRadioButton;

    /** The MM:SS option radio button. */
    private RadioButton transferFormatMmssRadioButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View fragmentView = inflater.inflate(R.layout.fragment_chronoflight_settings, container, false);

        // initialize application preferences
        sharedPreferences = getActivity().getSharedPreferences("PREFS_FENRIRO", Context.MODE_PRIVATE);

        // initialize bluetooth service connection
        bluetoothServiceConnection = new BluetoothServiceConnection(getActivity(), null);

        synchronizeButton = (SynchronizeButton) fragmentView.findViewById(R.id.button_synchronization);
        // The overlay is handed to the synchronize button's start and stop animation calls.
        overlayLayout = (FrameLayout) fragmentView.findViewById(R.id.layout_overlay);

        Bundle extras = getArguments();
        if (extras != null) {
            // The radio listeners below are attached only when this Serializable is present, so
            // the time settings are editable only when settings were passed in.
            currentChronoFlightSettings = (ChronoFlightSettings) extras.getSerializable("EXTRA_CHRONOFLIGHT_SETTINGS");
            if (currentChronoFlightSettings != null) {
                // time reference: 0 for UTC, otherwise local
                SegmentedGroup segmentedGroupTimeRef = (SegmentedGroup) fragmentView.findViewById(R.id.chronoflight_settings_segmentedgroup_timeref);
                // The groups are checked before any listener is attached at 110–115, so showing
                // the received values does not enable the synchronize button.
                segmentedGroupTimeRef.check(currentChronoFlightSettings.getTimeRef() == 0 ?
                        R.id.chronoflight_settings_radiobutton_timeref_utc :
                        R.id.chronoflight_settings_radiobutton_timeref_local);

                // time option: 0 for flight, otherwise block
                SegmentedGroup segmentedGroupTimeOption = (SegmentedGroup) fragmentView.findViewById(R.id.chronoflight_settings_segmentedgroup_timeoption);
                segmentedGroupTimeOption.check(currentChronoFlightSettings.getTimeOption() == 0 ?
                        R.id.chronoflight_settings_radiobutton_timeoption_flight :
                        R.id.chronoflight_settings_radiobutton_timeoption_block);

                // These two are kept as fields because the click handler derives both values from
                // them; the Local and Block buttons only need listeners.
                timeRefUtcRadioButton = (RadioButton) fragmentView.findViewById(R.id.chronoflight_settings_radiobutton_timeref_utc);
                timeOptionFlightRadioButton = (RadioButton) fragmentView.findViewById(R.id.chronoflight_settings_radiobutton_timeoption_flight);

                // A switch within a group fires for both the old and the new button, and enabling
                // the button twice does no harm.
                timeRefUtcRadioButton.setOnCheckedChangeListener(onCheckedChangeListener);
                RadioButton timeRefLocalRadioButton = (RadioButton) fragmentView.findViewById(R.id.chronoflight_settings_radiobutton_timeref_local);
                timeRefLocalRadioButton.setOnCheckedChangeListener(onCheckedChangeListener);
                timeOptionFlightRadioButton.setOnCheckedChangeListener(onCheckedChangeListener);
                RadioButton timeOptionBlockRadioButton = (RadioButton) fragmentView.findViewById(R.id.chronoflight_settings_radiobutton_timeoption_block);
                timeOptionBlockRadioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        }

        // The two groups together hold four formats, and the group listener keeps at most one of
        // them checked.
        transferFormatSegmentedGroup = (SegmentedGroup) fragmentView.findViewById(R.id.chronoflight_settings_segmentedgroup_transferformat);
        transferFormat2SegmentedGroup = (SegmentedGroup) fragmentView.findViewById(R.id.chronoflight_settings_segmentedgroup_transferformat2);
        transferFormatHhmmssRadioButton = (RadioButton) fragmentView.findViewById(R.id.chronoflight_settings_radiobutton_transferformat_hhmmss);
        transferFormatHhmmRadioButton = (RadioButton) fragmentView.findViewById(R.id.chronoflight_settings_radiobutton_transferformat_hhmm);
        transferFormatMmRadioButton = (RadioButton) fragmentView.findViewById(R.id.chronoflight_settings_radiobutton_transferformat_mm);
        transferFormatMmssRadioButton = (RadioButton) fragmentView.findViewById(R.id.chronoflight_settings_radiobutton_transferformat_mmss);

        // get the last transfer time format
        boolean transferFormatIsHHMMSS = sharedPreferences.getBoolean("PREFS_CHRONOFLIGHT_TRANSFERFORMAT_IS_HHMMSS", true);
        // The older boolean preference only picks the default when the int key is absent: true
        // gives 0 (HH:MM:SS) and false gives 1 (HH:MM).
        int defaultValue = transferFormatIsHHMMSS ? TRANSFERFORMAT_HHMMSS : TRANSFERFORMAT_HHMM;
        int lastTransferFormat = sharedPreferences.getInt("PREFS_CHRONOFLIGHT_TRANSFERFORMAT", defaultValue);
        // set the radio button checked without check change listener
        if (lastTransferFormat == TRANSFERFORMAT_HHMMSS) {
            transferFormatHhmmssRadioButton.setChecked(true);
        } else if (lastTransferFormat == TRANSFERFORMAT_HHMM) {
            transferFormatHhmmRadioButton.setChecked(true);
        } else if (lastTransferFormat == TRANSFERFORMAT_MM) {
            transferFormatMmRadioButton.setChecked(true);
        } else if (lastTransferFormat == TRANSFERFORMAT_MMSS) {
            transferFormatMmssRadioButton.setChecked(true);
        }

        transferFormatSegmentedGroup.setOnCheckedChangeListener(onTransferFormatCheckedChangeListener);
        transferFormat2SegmentedGroup.setOnCheckedChangeListener(onTransferFormatCheckedChangeListener);

        synchronizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // ensure the fragment is not writing before requesting new write operation
                if (!isWriting) {

                    // calculate setting values (0 for UTC / flight, 1 for local / block)
                    int timeRefValue = timeRefUtcRadioButton.isChecked() ? 0 : 1;
                    // For example, with Local and Block checked, timeRefValue and timeOptionValue
                    // are both 1.
                    int timeOptionValue = timeOptionFlightRadioButton.isChecked() ? 0 : 1;

                    // The settings object is changed before the write, but it reaches the service
                    // only when the receiver sees a successful write.
                    currentChronoFlightSettings.setTimeRef(timeRefValue);
                    currentChronoFlightSettings.setTimeOption(timeOptionValue);

                    byte[] commandData = ServiceWriter.getDataForChronoFlightChangeSettings(timeRefValue, timeOptionValue);

                    // The request's result both reports acceptance and sets the gate. When it
                    // returns false, isWriting stays false, so the user can click again.
                    isWriting = bluetoothServiceConnection.getBluetoothService().requestCommand(new CommandWrite(CharFenriroExtended.FENRIRO_CHRONOFLIGHT_COMMAND, commandData));

                    if (isWriting) {
                        synchronizeButton.startAnimation(overlayLayout);
                    } else {
                        // if the command was not send successfully then, display error and reconnect
                        Utils.displayConnectionErrorMessage(getActivity());
                        // The service connection attempts to connect again after a command is
                        // refused.
                        bluetoothServiceConnection.startConnection();
                    }

                    // HH:MM:SS is the fallback when no format button is checked, which happens
                    // after an out-of-range saved value.
                    int lastTransferFormat = TRANSFERFORMAT_HHMMSS;
                    if (transferFormatHhmmssRadioButton.isChecked()) {
                        lastTransferFormat = TRANSFERFORMAT_HHMMSS;
                    } else if (transferFormatHhmmRadioButton.isChecked()) {
                        lastTransferFormat = TRANSFERFORMAT_HHMM;
                    } else if (transferFormatMmRadioButton.isChecked()) {
                        lastTransferFormat = TRANSFERFORMAT_MM;
                    } else if (transferFormatMmssRadioButton.isChecked()) {
                        lastTransferFormat = TRANSFERFORMAT_MMSS;
                    }

                    // save the transfer time format selected by the user
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("PREFS_CHRONOFLIGHT_TRANSFERFORMAT", lastTransferFormat);
                    editor.apply();
                }
            }
        });

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only ChronoFlight broadcasts, sent through LocalBroadcastManager within the app, reach
        // this receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.fenriro.b55.ACTION_CHRONOFLIGHT");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(bluetoothBroadcastReceiver, intentFilter);

        // bind with Bluetooth Service
        getActivity().bindService(new Intent(getActivity(), BluetoothService.class), bluetoothServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPause() {
        super.onPause();

        // unbind with Bluetooth Service
        getActivity().unbindService(bluetoothServiceConnection);

        // The receiver is unregistered on pause, so write results that arrive while paused are not
        // seen here.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bluetoothBroadcastReceiver);
    }

    /**
     * Enables or disables the synchronize button.
     *
     * @param enable TRUE to enable button, otherwise, FALSE to disable.
     */
    private void enableSynchronizeButton(boolean enable) {
        // Both change listeners call this with true.
        synchronizeButton.setEnabled(enable);
    }

    /**
     * Broadcast receiver for Bluetooth.
     */
    private final BroadcastReceiver bluetoothBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any write result ends the write, so a failed one can be retried. A broadcast without
            // the extra is no write result.
            boolean isWrited = intent.getBooleanExtra("com.fenriro.b55.EXTRA_WRITED", false);
            if (intent.hasExtra("com.fenriro.b55.EXTRA_WRITED")) {
                isWriting = false;
                synchronizeButton.stopAnimation(overlayLayout);
            }
            if (isWrited) {
                // The object stored is the one updated at click time with the values that were
                // just written.
                bluetoothServiceConnection.getBluetoothService().setChronoFlightSettings(currentChronoFlightSettings);
            }
        }
    };

    /**
     * These values, 0 to 3, are what gets stored under PREFS_CHRONOFLIGHT_TRANSFERFORMAT, and the
     * code maps each to one radio button in both directions.
     */
    private static final int TRANSFERFORMAT_HHMMSS = 0;

    private static final int TRANSFERFORMAT_HHMM = 1;

    private static final int TRANSFERFORMAT_MM = 2;

    private static final int TRANSFERFORMAT_MMSS = 3;

    /**
     * OnCheckedChangeListener for settings input changes.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Neither the button nor the checked state is looked at. Any change, including an
            // uncheck, enables synchronize.
            enableSynchronizeButton(true);
        }
    };

    /**
     * Makes the two segmented groups behave as one four-way choice: a pick in one group clears the
     * other.
     */
    private final RadioGroup.OnCheckedChangeListener onTransferFormatCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
                case R.id.chronoflight_settings_radiobutton_transferformat_hhmm:
                case R.id.chronoflight_settings_radiobutton_transferformat_hhmmss:
                    // The listener is detached around clearCheck, which reports a change with no
                    // checked id, so the clearing does not re-enter this handler. It is then
                    // reattached so later user picks are handled.
                    transferFormat2SegmentedGroup.setOnCheckedChangeListener(null);
                    transferFormat2SegmentedGroup.clearCheck();
                    transferFormat2SegmentedGroup.setOnCheckedChangeListener(onTransferFormatCheckedChangeListener);
                    break;
                case R.id.chronoflight_settings_radiobutton_transferformat_mm:
                case R.id.chronoflight_settings_radiobutton_transferformat_mmss:
                    // This is the mirror case: an MM or MM:SS pick clears the HH:MM:SS/HH:MM group
                    // in the same guarded way.
                    transferFormatSegmentedGroup.setOnCheckedChangeListener(null);
                    transferFormatSegmentedGroup.clearCheck();
                    transferFormatSegmentedGroup.setOnCheckedChangeListener(onTransferFormatCheckedChangeListener);
                    break;
            }
            // This runs for every checked id, so any format change, even one with no matching
            // case, enables synchronize.
            enableSynchronizeButton(true);
        }
    };

}
