/*
 * Tests the welcome screen. The connect button runs a device scan that lists the StandInWatch, and
 * picking it saves its address and opens a dashboard that connects. When location, the permission
 * or Bluetooth is missing, the button asks for it instead of scanning. The about button opens the
 * about screen. setUp builds the activity through its full lifecycle and keeps the controller so a
 * test can pause and resume it.
 */
package com.fenriro.b55.ui;

import static com.fenriro.b55.TestApp.idle;
import static com.fenriro.b55.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.widget.ListView;

import com.fenriro.b55.BuildConfig;
import com.fenriro.b55.R;
import com.fenriro.b55.TestApp;
import com.fenriro.b55.stub.Host;
import com.fenriro.b55.stub.StandInWatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private ActivityController<WelcomeActivity> controller;
    private WelcomeActivity welcome;

    @Before
    public void setUp() {
        TestApp.clearStore();
        Host.prepare();
        controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        welcome = controller.get();
    }

    private DeviceScanFragment scan() {
        // The idle lets a pending fragment transaction commit; the lookup gives null when no scan
        // fragment was added.
        idle();
        return (DeviceScanFragment) welcome.getSupportFragmentManager().findFragmentByTag("fragment_scan");
    }

    @Test
    public void connectListsTheWatchAndPickingItOpensTheDashboardWhichConnects() {
        welcome.findViewById(R.id.welcome_button_connection).performClick();
        ListView found = scan().getView().findViewById(R.id.scan_listview);
        assertEquals(1, found.getAdapter().getCount());
        // Each found device is listed as its name and address on two lines.
        assertEquals(StandInWatch.NAME + "\n" + StandInWatch.ADDRESS, found.getAdapter().getItem(0));

        shadowOf(found).performItemClick(0);
        // The picked address is stored under PREFS_LAST_CONNECTED_DEVICE, and the welcome screen
        // finishes.
        assertEquals(StandInWatch.ADDRESS, welcome.getSharedPreferences("PREFS_FENRIRO", 0).getString("PREFS_LAST_CONNECTED_DEVICE", null));
        assertTrue(welcome.isFinishing());
        DashboardActivity dashboard = TestApp.start(welcome, DashboardActivity.class);
        assertTrue(dashboard.mBtServiceConnection.getBluetoothService().isStatusConnected());
        // Connected, the dashboard lists all six entries.
        assertEquals(6, ((ListView) dashboard.findViewById(R.id.dashboard_listview)).getAdapter().getCount());
    }

    @Test
    public void connectAsksForWhatTheScanNeeds() {
        Application app = RuntimeEnvironment.getApplication();
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the connect button shows an AlertDialog and adds no scan fragment.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        welcome.findViewById(R.id.welcome_button_connection).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertNull(scan());
        // So it does from Android 6.0 (API 23) on.
        ShadowDialog.reset();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is raised for this one click only; the finally block restores it so later code
        // and tests see the real value.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O);
        try {
            welcome.findViewById(R.id.welcome_button_connection).performClick();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        assertNull(scan());

        // Once the coarse location permission is denied, the button requests it rather than
        // scanning.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        welcome.findViewById(R.id.welcome_button_connection).performClick();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION, shadowOf(welcome).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The permission result is delivered while the activity is paused, and the resume after it
        // is when the scan fragment appears.
        controller.pause();
        welcome.onRequestPermissionsResult(42, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();
        assertNotNull(scan());

        // With the Bluetooth adapter disabled, the button starts an ACTION_REQUEST_ENABLE intent.
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(false);
        welcome.findViewById(R.id.welcome_button_connection).performClick();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(welcome).getNextStartedActivity().getAction());
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        welcome.findViewById(R.id.welcome_button_about).performClick();
        AboutActivity about = TestApp.start(welcome, AboutActivity.class);
        // The version label comes from BuildConfig.VERSION_NAME.
        assertEquals("Version " + BuildConfig.VERSION_NAME, text(about, R.id.about_textview_version));
    }
}
