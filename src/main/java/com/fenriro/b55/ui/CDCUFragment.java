/*
 * Shows a device's day-hour-minute-second timer and alarm settings, lets the user edit them, and
 * writes them back over Bluetooth. onCreateView opens a progress dialog and builds the service
 * connection; onStart registers the broadcast receiver and binds BluetoothService. Once binding
 * completes, the handler turns on notifications and asks for a read. The resulting CDCU broadcast
 * fills every control and closes the dialog. Edits enable the synchronize button, whose click
 * encodes the stored fields with ServiceWriter and queues a write. The isCDCUV2 flag, taken from
 * the last read, sets the day width (three digits or two), the picker range and which encoder is
 * used.
 */
package com.fenriro.b55.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.SwitchCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenriro.b55.R;
import com.fenriro.b55.bluetooth.BluetoothService;
import com.fenriro.b55.bluetooth.BluetoothServiceConnection;
import com.fenriro.b55.bluetooth.CharFenriro;
import com.fenriro.b55.bluetooth.CharFenriroExtended;
import com.fenriro.b55.bluetooth.ServiceWriter;
import com.fenriro.b55.entities.ActiveMenu;
import com.fenriro.b55.entities.CDCU;
import com.fenriro.b55.entities.CommandNotification;
import com.fenriro.b55.entities.CommandRead;
import com.fenriro.b55.entities.CommandWrite;
import com.fenriro.b55.ui.dialogs.MyProgressDialog;
import com.fenriro.b55.ui.elements.SegmentedGroup;
import com.fenriro.b55.ui.elements.SynchronizeButton;
import com.fenriro.b55.utils.Utils;
import com.shawnlin.numberpicker.NumberPicker;

import java.util.Locale;

public class CDCUFragment extends Fragment {

    /**
     * Created in onCreateView with bindingCompleteHandler, then bound and unbound by onStart and
     * onStop; all service calls in this fragment go through it.
     */
    private BluetoothServiceConnection bluetoothServiceConnection;

    private RadioButton modeUpRadioButton;
    private RadioButton alarmVibrateRadioButton;
    private RadioButton alarmBuzzerRadioButton;
    private RadioButton alarmBothRadioButton;

    private TextView cdcuTimeTextView;
    /**
     * Last timer value passed to updateCDCUTime, either from a device read or from the picker;
     * these four fields, not the TextView text, are what the synchronize button encodes.
     */
    private int cdcuDay;
    private int cdcuHour;
    private int cdcuMinute;
    private int cdcuSecond;

    private SwitchCompat alarmEnableSwitchCompat;
    private SwitchCompat alarmRecurringSwitchCompat;
    private TextView alarmTimeTextView;
    /**
     * Alarm counterpart of the cdcu fields, set only through updateCDCUAlarmTime and read by the
     * alarm picker and the write encoder.
     */
    private int alarmDay;
    private int alarmHour;
    private int alarmMinute;
    private int alarmSecond;

    /**
     * Alarm detail rows that the enable switch fades in or out through their alpha.
     */
    private RelativeLayout cdcuAlarmLayoutTime;
    private RelativeLayout cdcuRecurringLayoutTime;
    private SegmentedGroup cdcuAlarmLayoutBuzzer;

    private SynchronizeButton synchronizeButton;
    private FrameLayout overlayLayout;

    private MyProgressDialog progressDialog;

    /**
     * True from a write request the service accepted until a broadcast carrying the written extra
     * arrives; while set, synchronize clicks do nothing, so only one write is pending at a time.
     */
    private boolean isWriting = false;
    /**
     * Defaults to true until the first CDCU read replaces it, so the loading text and any picker
     * opened before then use the three-digit day layout.
     */
    private boolean isCDCUV2 = true;

    /**
     * Handler called when service binding is complete
     */
    private final Handler bindingCompleteHandler = new Handler(new Handler.Callback() {

        // Runs once the service is bound, so getBluetoothService is usable here. Notifications are
        // requested before the read, and the read's answer comes back as an ACTION_CDCU broadcast,
        // not as a return value.
        @Override
        public boolean handleMessage(Message msg) {

            // Notify
            bluetoothServiceConnection.getBluetoothService().requestCommand(new CommandNotification(CharFenriro.FENRIRO_GSS_NOTIFY, true));

            // Read CDCU
            bluetoothServiceConnection.getBluetoothService().requestCommand(new CommandRead(CharFenriroExtended.FENRIRO_CDCU));

            return false;
        }
    });

    /**
     * Change listener for main CheckBox/RadioButton/Switch
     */
    private final CompoundButton.OnCheckedChangeListener generalCheckListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            // Any user change to mode, alarm type or recurrence marks the settings as unsynced.
            // Programmatic setChecked calls also land here when the state changes, which is why
            // the read handler disables the button again afterwards.
            enableSynchronizeButton(true);
        }
    };

    /**
     * NumberPicker formatter, zero padded to two digits
     */
    private final NumberPicker.Formatter mNumberPickerFormatter = new NumberPicker.Formatter() {
        @Override
        public String format(int i) {
            // Example: 7 is shown as "07"; used for hours, minutes, seconds and for days on older
            // devices.
            return String.format("%02d", i);
        }
    };

    /**
     * NumberPicker formatter, zero padded to three digits
     */
    private final NumberPicker.Formatter mNumberPicker3Formatter = new NumberPicker.Formatter() {
        @Override
        public String format(int i) {
            // Example: 7 is shown as "007"; used only for the day picker when isCDCUV2 is true.
            return String.format("%03d", i);
        }
    };

    /**
     * BroadcastReceiver for handling write results, CDCU data and active menu updates received from BluetoothService.
     */
    private final BroadcastReceiver bluetoothBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            // The write-result extra is checked before the action, so any received intent carrying
            // it counts as a finished write whatever its action.
            if (intent.hasExtra("com.fenriro.b55.EXTRA_WRITED")) {

                // Clearing the flag lets the next synchronize click send a new write.
                isWriting = false;

                // Stop animation
                synchronizeButton.stopAnimation(overlayLayout);

                // Reset CDCU
                bluetoothServiceConnection.getBluetoothService().resetCDCU();

            } else if (intent.getAction().equals("com.fenriro.b55.ACTION_CDCU")) {

                // A null payload is ignored, which leaves the progress dialog open.
                CDCU cdcu = (CDCU) intent.getSerializableExtra("com.fenriro.b55.EXTRA_CDCU");
                if (cdcu != null) {

                    // CDCU V2
                    isCDCUV2 = cdcu.isCDCUV2();

                    // Check mode
                    RadioGroup radioGroupMode = (RadioGroup) getActivity().findViewById(R.id.cdcu_radiogroup_mode);
                    // The mode group is looked up through the activity, not the inflated view;
                    // only two outcomes exist, up when isCdcuModeUp is true and down otherwise.
                    radioGroupMode.check(cdcu.isCdcuModeUp() ? R.id.cdcu_radiobutton_modeup : R.id.cdcu_radiobutton_modedown);

                    // Update CDCU time
                    updateCDCUTime(cdcu.getCdcuDay(), cdcu.getCdcuHour(), cdcu.getCdcuMinute(), cdcu.getCdcuSecond());

                    // Set alarm enabled
                    alarmEnableSwitchCompat.setChecked(cdcu.isAlarmEnabled());

                    // Update alarm time
                    updateCDCUAlarmTime(cdcu.getAlarmDay(), cdcu.getAlarmHour(), cdcu.getAlarmMinute(), cdcu.getAlarmSecond());

                    // Set alarm recurring
                    alarmRecurringSwitchCompat.setChecked(cdcu.isRecurring());

                    // Check alarm mode
                    updateAlarmType(cdcu.getAlarmType());

                    // Reset CDCU
                    bluetoothServiceConnection.getBluetoothService().resetCDCU();

                    // Disable synchronize button
                    enableSynchronizeButton(false);

                    // Dismiss progress dialog
                    progressDialog.dismiss();
                }

            } else if (intent.getAction().equals("com.fenriro.b55.ACTION_ACTIVEMENU")) {

                ActiveMenu activeMenu = (ActiveMenu) intent.getSerializableExtra("com.fenriro.b55.EXTRA_ACTIVEMENU");
                // When the device reports this menu as active, DashboardActivity is brought
                // forward; CLEAR_TOP finishes any activities stacked above an existing Dashboard
                // instance in the task.
                if (activeMenu.isCDCUActive()) {
                    Intent cdcuIntent = new Intent(getActivity(), DashboardActivity.class);
                    cdcuIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(cdcuIntent);
                }
            }
        }
    };

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment CDCUFragment.
     */
    public static CDCUFragment newInstance() {
        // Takes no arguments and puts no Bundle on the fragment; all state comes from the device
        // read.
        CDCUFragment fragment = new CDCUFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cdcu, container, false);

        // Start progress dialog
        progressDialog = new MyProgressDialog(getActivity(), R.string.general_waiting_retrieving, 10);
        // Shown before binding starts and closed only when a non-null CDCU read arrives in the
        // receiver.
        progressDialog.show();

        // Create Bluetooth service connection
        bluetoothServiceConnection = new BluetoothServiceConnection(getActivity(), bindingCompleteHandler);

        // Find views
        RadioButton modeDownRadioButton = (RadioButton) view.findViewById(R.id.cdcu_radiobutton_modedown);
        // Only the up button is kept in a field; down is its implicit opposite when encoding,
        // since the write passes modeUpRadioButton.isChecked().
        modeUpRadioButton = (RadioButton) view.findViewById(R.id.cdcu_radiobutton_modeup);
        cdcuTimeTextView = (TextView) view.findViewById(R.id.cdcu_textview_time);
        alarmEnableSwitchCompat = (SwitchCompat) view.findViewById(R.id.cdcu_alarm_switchcompat_enable);
        alarmTimeTextView = (TextView) view.findViewById(R.id.cdcu_alarm_textview_time);
        alarmRecurringSwitchCompat = (SwitchCompat) view.findViewById(R.id.cdcu_alarm_recurring_enable);
        alarmVibrateRadioButton = (RadioButton) view.findViewById(R.id.cdcu_alarm_button_vibrate);
        alarmBuzzerRadioButton = (RadioButton) view.findViewById(R.id.cdcu_alarm_button_buzzer);
        alarmBothRadioButton = (RadioButton) view.findViewById(R.id.cdcu_alarm_button_both);
        cdcuAlarmLayoutTime = (RelativeLayout) view.findViewById(R.id.cdcu_alarm_layout_time);
        cdcuRecurringLayoutTime = (RelativeLayout) view.findViewById(R.id.cdcu_alarm_layout_recurring);
        cdcuAlarmLayoutBuzzer = (SegmentedGroup) view.findViewById(R.id.cdcu_alarm_layout_buzzer);
        synchronizeButton = (SynchronizeButton) view.findViewById(R.id.button_synchronization);
        overlayLayout = (FrameLayout) view.findViewById(R.id.layout_overlay);

        // Set general listeners
        alarmVibrateRadioButton.setOnCheckedChangeListener(generalCheckListener);
        alarmBuzzerRadioButton.setOnCheckedChangeListener(generalCheckListener);
        alarmBothRadioButton.setOnCheckedChangeListener(generalCheckListener);
        alarmRecurringSwitchCompat.setOnCheckedChangeListener(generalCheckListener);
        modeDownRadioButton.setOnCheckedChangeListener(generalCheckListener);
        modeUpRadioButton.setOnCheckedChangeListener(generalCheckListener);

        // Set default text for CDCU time
        cdcuTimeTextView.setText(getColoredCdcuTime(getString(R.string.cdcu_loading_time)), TextView.BufferType.SPANNABLE);

        // Set listener for alarm enable switch
        alarmEnableSwitchCompat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Only alpha is animated, fading the rows in or out over the default animation
                // duration; their visibility is not changed.
                cdcuAlarmLayoutTime.animate().alpha(isChecked ? 1 : 0);
                cdcuRecurringLayoutTime.animate().alpha(isChecked ? 1 : 0);
                cdcuAlarmLayoutBuzzer.animate().alpha(isChecked ? 1 : 0);

                enableSynchronizeButton(true);
            }
        });

        // Set listener on CDCU time view to display a number picker
        cdcuTimeTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A new Dialog is built on every click. The picker values are read only when OK is
                // pressed, so closing the dialog another way discards the edit.
                final Dialog d = new Dialog(getActivity());
                d.setContentView(R.layout.numberpicker_4);

                NumberPicker day = (NumberPicker) d.findViewById(R.id.numberpicker_value_0);
                NumberPicker hour = (NumberPicker) d.findViewById(R.id.numberpicker_value_1);
                NumberPicker mins = (NumberPicker) d.findViewById(R.id.numberpicker_value_2);
                NumberPicker secs = (NumberPicker) d.findViewById(R.id.numberpicker_value_3);

                Typeface digital = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Digital-7.ttf");
                day.setTypeface(digital);
                day.setMinValue(0);
                // Example: on V2 the day can go from 0 to 999 and shows as "042"; on older devices
                // the range is 0 to 99 and it shows as "42".
                day.setMaxValue(isCDCUV2 ? 999 : 99);
                day.setFormatter(isCDCUV2 ? mNumberPicker3Formatter : mNumberPickerFormatter);
                // Preloaded from the stored field, not parsed from the TextView.
                day.setValue(cdcuDay);
                // Blocking descendant focus stops the picker's inner edit field from taking focus,
                // so values change only by scrolling.
                day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                hour.setTypeface(digital);
                hour.setMinValue(0);
                hour.setMaxValue(23);
                hour.setFormatter(mNumberPickerFormatter);
                hour.setValue(cdcuHour);
                hour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                mins.setTypeface(digital);
                mins.setMinValue(0);
                mins.setMaxValue(59);
                mins.setFormatter(mNumberPickerFormatter);
                mins.setValue(cdcuMinute);
                mins.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                secs.setTypeface(digital);
                secs.setMinValue(0);
                secs.setMaxValue(59);
                secs.setFormatter(mNumberPickerFormatter);
                secs.setValue(cdcuSecond);
                secs.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                d.findViewById(R.id.numberpicker_button_ok).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Update CDCU time
                        updateCDCUTime(day.getValue(), hour.getValue(), mins.getValue(), secs.getValue());

                        d.dismiss();

                        enableSynchronizeButton(true);
                    }
                });

                d.show();
            }
        });

        // Set listener on alarm time view to display a number picker
        alarmTimeTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same picker layout and ranges as the timer dialog, but loaded from and saved to
                // the alarm fields.
                final Dialog d = new Dialog(getActivity());
                d.setContentView(R.layout.numberpicker_4);

                NumberPicker day = (NumberPicker) d.findViewById(R.id.numberpicker_value_0);
                NumberPicker hour = (NumberPicker) d.findViewById(R.id.numberpicker_value_1);
                NumberPicker mins = (NumberPicker) d.findViewById(R.id.numberpicker_value_2);
                NumberPicker secs = (NumberPicker) d.findViewById(R.id.numberpicker_value_3);

                Typeface digital = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Digital-7.ttf");
                day.setTypeface(digital);
                day.setMinValue(0);
                // The alarm day follows the same V2 range rule as the timer day, so both fit the
                // encoder chosen at write time.
                day.setMaxValue(isCDCUV2 ? 999 : 99);
                day.setFormatter(isCDCUV2 ? mNumberPicker3Formatter : mNumberPickerFormatter);
                day.setValue(alarmDay);
                day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                hour.setTypeface(digital);
                hour.setMinValue(0);
                hour.setMaxValue(23);
                hour.setFormatter(mNumberPickerFormatter);
                hour.setValue(alarmHour);
                hour.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                mins.setTypeface(digital);
                mins.setMinValue(0);
                mins.setMaxValue(59);
                mins.setFormatter(mNumberPickerFormatter);
                mins.setValue(alarmMinute);
                mins.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                secs.setTypeface(digital);
                secs.setMinValue(0);
                secs.setMaxValue(59);
                secs.setFormatter(mNumberPickerFormatter);
                secs.setValue(alarmSecond);
                secs.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

                d.findViewById(R.id.numberpicker_button_ok).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Update alarm time
                        updateCDCUAlarmTime(day.getValue(), hour.getValue(), mins.getValue(), secs.getValue());

                        d.dismiss();

                        enableSynchronizeButton(true);
                    }
                });

                d.show();
            }
        });

        // Set listener on synchronize button to transfer CDCU settings to the device
        synchronizeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Clicks while a write is pending are dropped, so the animation is not restarted
                // and no duplicate command is queued.
                if (!isWriting) {

                    // Uses the stored numeric fields and the current control states; the encoder
                    // is chosen by the isCDCUV2 value from the last read.
                    final byte[] data = isCDCUV2 ? ServiceWriter.getDataForCDCU(cdcuDay, cdcuHour, cdcuMinute, cdcuSecond, alarmDay, alarmHour, alarmMinute, alarmSecond, getAlarmType(), modeUpRadioButton.isChecked(), alarmRecurringSwitchCompat.isChecked(), alarmEnableSwitchCompat.isChecked()) :
                                                   ServiceWriter.getDataForCDCUOld(cdcuDay, cdcuHour, cdcuMinute, cdcuSecond, alarmDay, alarmHour, alarmMinute, alarmSecond, getAlarmType(), modeUpRadioButton.isChecked(), alarmRecurringSwitchCompat.isChecked(), alarmEnableSwitchCompat.isChecked());
                    // The boolean result of requestCommand becomes the pending flag, so a refused
                    // request leaves the fragment ready for another try.
                    isWriting = bluetoothServiceConnection.getBluetoothService().requestCommand(new CommandWrite(CharFenriroExtended.FENRIRO_CDCU, data));

                    if (isWriting) {
                        synchronizeButton.startAnimation(overlayLayout);
                    } else {
                        // On refusal the user sees a connection error and the connection is
                        // restarted, which can lead again to a binding-complete read.
                        Utils.displayConnectionErrorMessage(getActivity());
                        bluetoothServiceConnection.startConnection();
                    }
                }
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Register BroadcastReceiver
        final IntentFilter filter = new IntentFilter();
        // The filter has only these two actions; the write result reaches the receiver as an extra
        // on one of them.
        filter.addAction("com.fenriro.b55.ACTION_CDCU");
        filter.addAction("com.fenriro.b55.ACTION_ACTIVEMENU");
        // Registration with LocalBroadcastManager keeps the receiver within this app's process and
        // is undone in onStop.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(bluetoothBroadcastReceiver, filter);

        // Bind BluetoothService
        getActivity().bindService(new Intent(getActivity(), BluetoothService.class), bluetoothServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unbind BluetoothService
        getActivity().unbindService(bluetoothServiceConnection);

        // Unregister BroadcastReceiver
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(bluetoothBroadcastReceiver);
    }

    /**
     * The fields are stored before formatting, so the picker and the encoder always use the
     * numbers last shown. The day width comes from isCDCUV2, for example day 5 becomes "005" on V2
     * and "05" otherwise; the pieces fill placeholders in R.string.cdcu_time.
     */
    private void updateCDCUTime(int day, int hour, int minute, int second) {
        cdcuDay = day;
        cdcuHour = hour;
        cdcuMinute = minute;
        cdcuSecond = second;
        String cdcuTime = String.format(Locale.getDefault(), getString(R.string.cdcu_time), String.format(isCDCUV2 ? "%03d" : "%02d", day), String.format("%02d", hour), String.format("%02d", minute), String.format("%02d", second));
        cdcuTimeTextView.setText(getColoredCdcuTime(cdcuTime), TextView.BufferType.SPANNABLE);
    }

    /**
     * Same as updateCDCUTime for the alarm, but the text is set plainly with no colored spans.
     */
    private void updateCDCUAlarmTime(int day, int hour, int minute, int second) {
        alarmDay = day;
        alarmHour = hour;
        alarmMinute = minute;
        alarmSecond = second;
        alarmTimeTextView.setText(String.format(Locale.getDefault(), getString(R.string.cdcu_alarm_time), String.format(isCDCUV2 ? "%03d" : "%02d", day), String.format("%02d", hour), String.format("%02d", minute), String.format("%02d", second)));
    }

    /**
     * Grays four fixed two-character ranges, [0,2), [5,7), [10,12) and [15,17), with every range
     * after the first shifted one place right on V2, giving [6,8), [11,13) and [16,18). The input
     * must hold at least 17 characters, or 18 on V2, or setSpan throws an
     * IndexOutOfBoundsException.
     */
    private SpannableString getColoredCdcuTime(String cdcuTime) {

        SpannableString spannable = new SpannableString(cdcuTime);

        // Gray out the label parts; the day field is one character wider on CDCU V2
        int color = ContextCompat.getColor(getActivity(), R.color.gray);
        int offset = isCDCUV2 ? 1 : 0;
        spannable.setSpan(new ForegroundColorSpan(color), 0, 2, 0);
        spannable.setSpan(new ForegroundColorSpan(color), 5 + offset, 7 + offset, 0);
        spannable.setSpan(new ForegroundColorSpan(color), 10 + offset, 12 + offset, 0);
        spannable.setSpan(new ForegroundColorSpan(color), 15 + offset, 17 + offset, 0);

        return spannable;
    }

    /**
     * Maps the selected button to 0 for vibrate, 1 for buzzer, and 2 otherwise, so a group with
     * nothing checked is encoded the same as "both".
     */
    private int getAlarmType() {
        if (alarmVibrateRadioButton.isChecked()) {
            return 0;
        } else if (alarmBuzzerRadioButton.isChecked()) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Inverse of getAlarmType for values 0 to 2; any other value leaves the current selection
     * unchanged.
     */
    private void updateAlarmType(int alarmType) {

        switch (alarmType) {

            case 0:
                alarmVibrateRadioButton.setChecked(true);
                break;

            case 1:
                alarmBuzzerRadioButton.setChecked(true);
                break;

            case 2:
                alarmBothRadioButton.setChecked(true);
                break;

            default:
                break;
        }
    }

    /**
     * The enabled state is the fragment's only record of unsynced edits: user edits turn it on and
     * a completed read turns it off, but a finished write does not turn it off.
     */
    private void enableSynchronizeButton(boolean enable) {
        synchronizeButton.setEnabled(enable);
    }
}
