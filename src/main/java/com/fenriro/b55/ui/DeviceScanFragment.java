/*
 * Scan results are shown in an ArrayAdapter while the addresses list keeps each device's address
 * at the same index, so a tapped row's position picks its address. Scanning runs from onStart to
 * onStop, and a device is added only the first time its address is seen.
 */
package com.fenriro.b55.ui;

import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Bundle;
import android.os.ParcelUuid;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenriro.b55.R;
import com.fenriro.b55.bluetooth.Service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Scans for watches advertising Service.FENRIRO_ADVERTISING while it is shown and hands the
 * tapped one's address to the activity.
 */
public class DeviceScanFragment extends DialogFragment {
    /**
     * Kept in the same order as the adapter's rows; it is also the check against duplicate
     * results.
     */
    private final List<String> addresses = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Null when the Bluetooth adapter gives no LE scanner, as it does while Bluetooth is off; both
     * onStart and onStop then skip scanning.
     */
    private BluetoothLeScanner scanner;

    public interface OnDeviceSelectedListener {
        void onDeviceSelected(String deviceId);
    }

    public static DeviceScanFragment newInstance() {
        return new DeviceScanFragment();
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String address = result.getDevice().getAddress();
            // Scans report the same device repeatedly, so only a new address adds a row.
            if (!addresses.contains(address)) {
                addresses.add(address);
                String name = result.getScanRecord() == null ? null : result.getScanRecord().getDeviceName();
                // A row is the advertised name and a newline before the address, or the address
                // alone when there is no scan record or no name.
                adapter.add((name == null ? "" : name + "\n") + address);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan, container, false);
        // Created here; the scan that fills it starts in onStart, which runs after onCreateView.
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1);
        ListView listView = view.findViewById(R.id.scan_listview);
        listView.setAdapter(adapter);
        // The host activity must implement OnDeviceSelectedListener, or the cast throws
        // ClassCastException on tap.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ((OnDeviceSelectedListener) getActivity()).onDeviceSelected(addresses.get(position));
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        scanner = ((BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter().getBluetoothLeScanner();
        if (scanner != null) {
            // Only devices advertising the FENRIRO_ADVERTISING service UUID are reported, with
            // default scan settings.
            ScanFilter filter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(Service.FENRIRO_ADVERTISING)).build();
            scanner.startScan(Collections.singletonList(filter), new ScanSettings.Builder().build(), scanCallback);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (scanner != null) {
            // stopScan needs the same callback object that started the scan.
            scanner.stopScan(scanCallback);
        }
    }
}
