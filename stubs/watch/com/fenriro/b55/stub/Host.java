// The host's part of a start under Robolectric (the stand-in for the phone): Bluetooth on,
// location granted and on, the app's bound BluetoothService wired, the stand-in watch in range.
package com.fenriro.b55.stub;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.location.LocationManager;

import com.fenriro.b55.bluetooth.BluetoothService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class Host {

    public static StandInWatch prepare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Robolectric creates no bound service by itself.
        BluetoothService service = Robolectric.setupService(BluetoothService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BluetoothService.class), service.onBind(null));
        return new StandInWatch().install(app);
    }
}
