/*
 * Receives the binding result for BluetoothService, keeps the service instance and signals an
 * optional Handler once it is available. Before that, and after the service disconnects,
 * getBluetoothService returns null and startConnection does nothing.
 */
package com.fenriro.b55.bluetooth;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

/**
 * The connection the screens bind BluetoothService with; tells the handler, if any, once bound.
 */
public class BluetoothServiceConnection implements ServiceConnection {
    private final Handler bindingCompleteHandler;
    private BluetoothService bluetoothService;

    public BluetoothServiceConnection(Context context, Handler bindingCompleteHandler) {
        this.bindingCompleteHandler = bindingCompleteHandler;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        bluetoothService = ((BluetoothService.LocalBinder) service).getService();
        if (bindingCompleteHandler != null) {
            // The message's what is 0; it only says that binding has finished.
            bindingCompleteHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        bluetoothService = null;
    }

    public BluetoothService getBluetoothService() {
        return bluetoothService;
    }

    /**
     * Connects again to the last selected watch.
     */
    public void startConnection() {
        if (bluetoothService != null) {
            bluetoothService.connect();
        }
    }
}
