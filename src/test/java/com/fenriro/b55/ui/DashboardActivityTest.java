/*
 * Tests the dashboard list: each of its six entries starts its own screen with the expected extra
 * or title. An entry is refused with a toast while the watch reports a matching active menu. With
 * the watch gone, only entries that have saved records open. setUp clears the store, prepares the
 * watch and opens the dashboard before each test.
 */
package com.fenriro.b55.ui;

import static com.fenriro.b55.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.fenriro.b55.R;
import com.fenriro.b55.TestApp;
import com.fenriro.b55.entities.ChronoFlight;
import com.fenriro.b55.entities.db.ChronoFlightDB;
import com.fenriro.b55.stub.Host;
import com.fenriro.b55.stub.StandInWatch;
import com.fenriro.b55.ui.chronoflights.ChronoFlightActivity;
import com.fenriro.b55.ui.chronos.ChronoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {
    private StandInWatch watch;
    private DashboardActivity dashboard;

    @Before
    public void setUp() {
        TestApp.clearStore();
        watch = Host.prepare();
        dashboard = TestApp.dashboard();
    }

    private void tap(int position) {
        // performItemClick on the shadow calls the list's item click listener as a user tap would.
        shadowOf((ListView) dashboard.findViewById(R.id.dashboard_listview)).performItemClick(position);
    }

    @Test
    public void eachEntryOpensItsScreen() {
        // Entries 0 and 1 open the same activity; the lap-timer extra set to false and the title
        // tell the two apart.
        assertEquals(Boolean.FALSE, TestApp.open(dashboard, 0, ChronoActivity.class).getIntent().getExtras().get("EXTRA_CHRONO_IS_LAPTIMER"));
        assertEquals("Lap timer", TestApp.open(dashboard, 1, ChronoActivity.class).getTitle());
        TestApp.open(dashboard, 2, ChronoFlightActivity.class);
        TestApp.open(dashboard, 3, CDCUActivity.class);
        assertEquals("Timer", TestApp.open(dashboard, 4, TimerActivity.class).getTitle());
        assertNotNull(TestApp.open(dashboard, 5, NotificationSettingsActivity.class).getIntent().getSerializableExtra("EXTRA_NOTIFICATIONSETTINGS"));
    }

    @Test
    public void anEntryWhoseMenuIsOpenOnTheWatchStaysClosed() {
        watch.setActiveMenu(0x08);
        idle();
        // The tap comes after idle, so the dashboard already knows the watch's active menu; it
        // starts nothing and shows error_active_menu instead.
        tap(3);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals(dashboard.getString(R.string.error_active_menu), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineOnlyEntriesWithSavedRecordsOpen() {
        watch.leave();
        // Entry 2 has no saved flights yet, so without a watch it does not open.
        tap(2);
        assertNull(shadowOf(dashboard).getNextStartedActivity());
        assertEquals(dashboard.getString(R.string.error_connection), ShadowToast.getTextOfLatestToast());
        // A reconnection to the saved watch was asked for.
        BluetoothManager manager = (BluetoothManager) RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE);
        assertEquals(2, shadowOf(manager.getAdapter().getRemoteDevice(StandInWatch.ADDRESS)).getBluetoothGatts().size());

        // One flight saved in a Realm transaction gives entry 2 saved records; onResume then makes
        // the dashboard see them.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(new ChronoFlightDB(new ChronoFlight()));
        realm.commitTransaction();
        realm.close();
        dashboard.onResume();
        tap(2);
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ChronoFlightActivity.class.getName(), next.getComponent().getClassName());
        // The flight screen opened from saved data while the service still reports no connection.
        assertFalse(dashboard.mBtServiceConnection.getBluetoothService().isStatusConnected());
    }
}
