/*
 * Robolectric tests of the CDCU screen, opened from dashboard entry 3 against the StandInWatch
 * that Host.prepare returns. On opening, the screen shows what it read from the watch. Edits
 * through the number picker dialog and the radio buttons enable synchronization, and a
 * synchronization must write exactly what ServiceWriter.getDataForCDCU builds from the edited
 * values. Further tests cover a watch with the shorter nine-byte layout, a refused write, a watch
 * that has gone, and the watch opening the menu itself. setUp clears the store before preparing
 * the watch, so each test starts with no saved data.
 */
package com.fenriro.b55.ui;

import static com.fenriro.b55.TestApp.idle;
import static com.fenriro.b55.TestApp.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenriro.b55.R;
import com.fenriro.b55.TestApp;
import com.fenriro.b55.bluetooth.ServiceWriter;
import com.fenriro.b55.stub.Host;
import com.fenriro.b55.stub.StandInWatch;
import com.shawnlin.numberpicker.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CDCUFragmentTest {
    private StandInWatch watch;

    @Before
    public void setUp() {
        TestApp.clearStore();
        watch = Host.prepare();
    }

    @Test
    public void showsTheWatchCDCUAndWritesEditsBack() {
        // By the time open returns, the latest dialog (the one shown while reading) is already
        // closed and the fields hold the watch's values.
        CDCUActivity screen = TestApp.open(TestApp.dashboard(), 3, CDCUActivity.class);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("D 123 H 04 M 05 S 06", text(screen, R.id.cdcu_textview_time));
        assertEquals("D 000 H 00 M 10 S 00", text(screen, R.id.cdcu_alarm_textview_time));
        assertTrue(((RadioButton) screen.findViewById(R.id.cdcu_radiobutton_modedown)).isChecked());
        assertTrue(((RadioButton) screen.findViewById(R.id.cdcu_alarm_button_buzzer)).isChecked());
        View synchronize = screen.findViewById(R.id.button_synchronization);
        // Synchronization is disabled right after the read and becomes enabled only once a value
        // is edited.
        assertFalse(synchronize.isEnabled());

        screen.findViewById(R.id.cdcu_textview_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberpicker_value_0)).setValue(998);
        picker.findViewById(R.id.numberpicker_button_ok).performClick();
        ((RadioButton) screen.findViewById(R.id.cdcu_radiobutton_modeup)).setChecked(true);
        assertTrue(synchronize.isEnabled());

        // A write the watch refuses ends, so the user can try again.
        watch.refusesWrites = true;
        // With refusesWrites set, the write fails, and after idle the overlay is hidden again so
        // the button can be pressed once more.
        synchronize.performClick();
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_overlay).getVisibility());
        watch.refusesWrites = false;

        synchronize.performClick();
        // The overlay shows as soon as the write starts, before idle lets the watch answer.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_overlay).getVisibility());
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_overlay).getVisibility());
        // The first four arguments are the edited time, 998 days with the 4 h 5 min 6 s that were
        // read; the next four are the unchanged 10-minute alarm.
        assertArrayEquals(ServiceWriter.getDataForCDCU(998, 4, 5, 6, 0, 0, 10, 0, 1, true, false, true), watch.cdcu);
    }

    @Test
    public void anOldWatchShowsTwoDigitDaysAndGetsTheOldLayout() {
        // Nine bytes; the assertions below show the screen treating them as the older layout, with
        // two-digit days.
        watch.cdcu = new byte[]{5, 7, 3, 9, 1, 2, 3, 4, 1 | 4};
        CDCUActivity screen = TestApp.open(TestApp.dashboard(), 3, CDCUActivity.class);
        assertEquals("D 05 H 07 M 03 S 09", text(screen, R.id.cdcu_textview_time));
        assertEquals("D 01 H 02 M 03 S 04", text(screen, R.id.cdcu_alarm_textview_time));
        assertTrue(((RadioButton) screen.findViewById(R.id.cdcu_radiobutton_modeup)).isChecked());
        assertTrue(((SwitchCompat) screen.findViewById(R.id.cdcu_alarm_recurring_enable)).isChecked());
        assertFalse(((SwitchCompat) screen.findViewById(R.id.cdcu_alarm_switchcompat_enable)).isChecked());
        assertTrue(((RadioButton) screen.findViewById(R.id.cdcu_alarm_button_vibrate)).isChecked());

        screen.findViewById(R.id.cdcu_alarm_textview_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // In this layout the day picker stops at 99.
        assertEquals(99, ((NumberPicker) picker.findViewById(R.id.numberpicker_value_0)).getMaxValue());
        ((NumberPicker) picker.findViewById(R.id.numberpicker_value_3)).setValue(59);
        picker.findViewById(R.id.numberpicker_button_ok).performClick();
        ((SwitchCompat) screen.findViewById(R.id.cdcu_alarm_switchcompat_enable)).setChecked(true);
        screen.findViewById(R.id.button_synchronization).performClick();
        idle();
        // Only two bytes differ from what was read: the alarm seconds are now 59, and the last
        // byte gains 2 from the alarm switch being turned on.
        assertArrayEquals(new byte[]{5, 7, 3, 9, 1, 2, 3, 59, 1 | 2 | 4}, watch.cdcu);
    }

    @Test
    public void withTheWatchGoneSynchronizeShowsTheConnectionError() {
        CDCUActivity screen = TestApp.open(TestApp.dashboard(), 3, CDCUActivity.class);
        // The copy is taken before the tap, so the comparison checks that nothing at all was
        // written.
        byte[] before = watch.cdcu.clone();
        watch.leave();
        screen.findViewById(R.id.button_synchronization).performClick();
        assertEquals(screen.getString(R.string.error_connection), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_overlay).getVisibility());
        assertArrayEquals(before, watch.cdcu);

        // Opened while the watch is away, the screen waits for the CDCU until the timeout.
        Robolectric.buildActivity(CDCUActivity.class).setup();
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // Advances the main looper by 10 seconds of fake time so the read timeout fires and closes
        // the waiting dialog.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(waiting.isShowing());
    }

    @Test
    public void returnsToTheDashboardWhenTheWatchOpensItsCDCUMenu() {
        CDCUActivity screen = TestApp.open(TestApp.dashboard(), 3, CDCUActivity.class);
        // setActiveMenu reports a menu change from the watch, and idle delivers it; the screen
        // answers by starting the dashboard.
        watch.setActiveMenu(0x08);
        idle();
        assertEquals(DashboardActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
