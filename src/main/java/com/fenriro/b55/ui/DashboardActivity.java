/*
 * On create, it binds BluetoothService through a BluetoothServiceConnection whose completion
 * handler either asks the watch for status notifications or starts a connection. A local broadcast
 * receiver for ACTION_ACTIVEMENU stores the watch's active menu and whether it has the extended
 * service, then rebuilds the list. The list is also rebuilt on every resume, with counts taken
 * from DashboardRedirection. A tap passes the current position and state to
 * DashboardRedirection.redirect. onDestroy undoes the binding and the registration.
 */
package com.fenriro.b55.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.fenriro.b55.R;
import com.fenriro.b55.bluetooth.BluetoothService;
import com.fenriro.b55.bluetooth.BluetoothServiceConnection;
import com.fenriro.b55.bluetooth.CharFenriro;
import com.fenriro.b55.entities.ActiveMenu;
import com.fenriro.b55.entities.CommandNotification;
import com.fenriro.b55.entities.NotificationSettings;
import com.fenriro.b55.utils.DashboardRedirection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the watch's features and opens them; connects to the selected watch.
 */
public class DashboardActivity extends StandardActivity {
    /**
     * The click listener and the receiver treat a null service as not connected and as lacking the
     * extended service.
     */
    public BluetoothServiceConnection mBtServiceConnection;
    /**
     * Replaced by each ACTION_ACTIVEMENU broadcast; until the first one arrives, taps pass this
     * initial ActiveMenu(0) on.
     */
    private ActiveMenu activeMenu = new ActiveMenu(0);
    /**
     * One instance for the activity's life, handed to every redirect.
     */
    private final NotificationSettings notificationSettings = new NotificationSettings();
    /** Whether the watch has the extended service's entries (ChronoFlight, CDCU). */
    private boolean isConnectedWatch;
    private ListView listView;

    /**
     * Returning false lets the Handler's own handleMessage run afterwards, which does nothing for
     * a plain Handler like this one.
     */
    private final Handler bindingCompleteHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // A connected watch sends its status again once asked for it; otherwise connect.
            if (!mBtServiceConnection.getBluetoothService().requestCommand(new CommandNotification(CharFenriro.FENRIRO_GSS_NOTIFY, true))) {
                mBtServiceConnection.startConnection();
            }
            return false;
        }
    });

    /**
     * The watch sends its active menu once connected and whenever it changes.
     */
    private final BroadcastReceiver bluetoothBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without the extra sets activeMenu to null, and later taps pass that null
            // on.
            activeMenu = (ActiveMenu) intent.getSerializableExtra("com.fenriro.b55.EXTRA_ACTIVEMENU");
            BluetoothService bluetoothService = mBtServiceConnection.getBluetoothService();
            // Recomputed on each broadcast; with no bound service it becomes false, and the next
            // refresh drops the two extended entries.
            isConnectedWatch = bluetoothService != null && bluetoothService.hasExtendedService();
            refreshList();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

        listView = findViewById(R.id.dashboard_listview);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BluetoothService bluetoothService = mBtServiceConnection.getBluetoothService();
                // isOnboarding is true exactly when a bound service reports a connected status.
                boolean isOnboarding = bluetoothService != null && bluetoothService.isStatusConnected();
                DashboardRedirection.redirect(position, DashboardActivity.this, activeMenu, isConnectedWatch, notificationSettings, isOnboarding);
            }
        });

        // Registered before binding, so an active-menu broadcast that follows the connection this
        // bind starts is not missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(bluetoothBroadcastReceiver, new IntentFilter("com.fenriro.b55.ACTION_ACTIVEMENU"));
        mBtServiceConnection = new BluetoothServiceConnection(this, bindingCompleteHandler);
        // BIND_AUTO_CREATE creates the service if it is not already running; onDestroy unbinds it.
        bindService(new Intent(this, BluetoothService.class), mBtServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Saved counts change while the other screens are open.
        refreshList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding and unregistering mirror the two steps of onCreate; leaving either out would
        // leak the connection or the receiver.
        unbindService(mBtServiceConnection);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(bluetoothBroadcastReceiver);
    }

    /**
     * Without the extended service the ChronoFlight and CDCU entries are left out, as
     * DashboardRedirection expects.
     */
    private void refreshList() {
        // The copy into an ArrayList is needed because the list from Arrays.asList is fixed-size,
        // and the subList clear below would throw UnsupportedOperationException on it.
        List<String> entries = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.dashboard_entries)));
        if (!isConnectedWatch) {
            // Removes positions 2 and 3 (the end index is exclusive), so six entries a–f become a,
            // b, e, f; the array must hold at least four entries.
            entries.subList(2, 4).clear();
        }
        List<Map<String, String>> rows = new ArrayList<>();
        for (int position = 0; position < entries.size(); position++) {
            Map<String, String> row = new HashMap<>();
            row.put("title", entries.get(position));
            // Positions here are after the removal, which is why isConnectedWatch goes along to
            // DashboardRedirection.
            int quantity = DashboardRedirection.getSavedQuantityForPosition(position, isConnectedWatch);
            // A negative quantity leaves the count blank, so -1 shows "" and 3 shows "3".
            row.put("count", quantity < 0 ? "" : String.valueOf(quantity));
            rows.add(row);
        }
        // A new adapter is built on each refresh; the "title" and "count" keys fill the two text
        // views in the same order.
        listView.setAdapter(new SimpleAdapter(this, rows, R.layout.listitem_dashboard, new String[]{"title", "count"},
                new int[]{R.id.dashboard_item_textview_title, R.id.dashboard_item_textview_count}));
    }
}
