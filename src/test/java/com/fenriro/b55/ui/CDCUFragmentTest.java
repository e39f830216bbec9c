package com.fenriro.b55.ui;

import static com.fenriro.b55.TestApp.idle;
import static com.fenriro.b55.TestApp.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        CDCUActivity screen = TestApp.open(TestApp.dashboard(), 3, CDCUActivity.class);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("D 123 H 04 M 05 S 06", text(screen, R.id.cdcu_textview_time));
        assertEquals("D 000 H 00 M 10 S 00", text(screen, R.id.cdcu_alarm_textview_time));
        assertTrue(((RadioButton) screen.findViewById(R.id.cdcu_radiobutton_modedown)).isChecked());
        assertTrue(((RadioButton) screen.findViewById(R.id.cdcu_alarm_button_buzzer)).isChecked());
        View synchronize = screen.findViewById(R.id.button_synchronization);
        assertFalse(synchronize.isEnabled());

        screen.findViewById(R.id.cdcu_textview_time).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.numberpicker_value_0)).setValue(998);
        picker.findViewById(R.id.numberpicker_button_ok).performClick();
        ((RadioButton) screen.findViewById(R.id.cdcu_radiobutton_modeup)).setChecked(true);
        assertTrue(synchronize.isEnabled());

        synchronize.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_overlay).getVisibility());
        idle();
        assertEquals(View.GONE, screen.findViewById(R.id.layout_overlay).getVisibility());
        assertArrayEquals(ServiceWriter.getDataForCDCU(998, 4, 5, 6, 0, 0, 10, 0, 1, true, false, true), watch.cdcu);
    }
}
