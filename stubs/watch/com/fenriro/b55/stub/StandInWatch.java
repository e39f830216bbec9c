// Stand-in for the sports watch (a device is not rebuilt): it lives in Robolectric's Bluetooth
// shadows, advertises, accepts the app's GATT connection and keeps its own state, which the
// app's reads, writes and notifications go through.
package com.fenriro.b55.stub;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.fenriro.b55.bluetooth.CharFenriro;
import com.fenriro.b55.bluetooth.CharFenriroExtended;
import com.fenriro.b55.bluetooth.Service;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class StandInWatch {
    public static final String ADDRESS = "C0:FF:EE:00:B5:55";
    public static final String NAME = "B55 stand-in";
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** A flight as the watch keeps it: times in seconds, block times below 0 when none. */
    public static class Flight {
        public long blockOff;
        public long takeOff;
        public long landing;
        public long blockOn;
        public boolean isLocalTime;
        public String takeoffAirport;
        public String landingAirport;

        public Flight(long blockOff, long takeOff, long landing, long blockOn, boolean isLocalTime, String takeoffAirport, String landingAirport) {
            this.blockOff = blockOff;
            this.takeOff = takeOff;
            this.landing = landing;
            this.blockOn = blockOn;
            this.isLocalTime = isLocalTime;
            this.takeoffAirport = takeoffAirport;
            this.landingAirport = landingAirport;
        }
    }

    /** CDCU record: V2 layout (11 bytes) or old layout (9 bytes), as the app writes it. */
    public byte[] cdcu = {123, 0, 4, 5, 6, 0, 0, 0, 10, 0, 2 | (1 << 3)};
    public final List<Flight> flights = new ArrayList<>(Arrays.asList(
            new Flight(1796112000L, 1796112720L, 1796118140L, 1796118420L, false, "LFPG", "EGLL"),
            new Flight(-1, 1796221800L, 1796221845L, -1, true, "LSGG", "LFLY")));
    public int timeRef = 0;
    public int timeOption = 0;
    public int displayFormatHour = 1;
    public int displayFormatDate = 0;
    public int activeMenu = 0;
    /** While set, the watch refuses what the app writes to it. */
    public boolean refusesWrites = false;

    private final Set<UUID> notifying = new HashSet<>();
    private boolean inRange = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;

    /**
     * Puts the watch in range of the phone, whose Bluetooth must be on.
     */
    public StandInWatch install(Context context) {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        device = adapter.getRemoteDevice(ADDRESS);
        shadowOf(device).setName(NAME);
        shadowOf(device).setGattConnectionInterceptor(this::onConnection);
        ScanRecord record = ScanRecord.parseFromBytes(advertisement());
        // Each scan reports a fixed RSSI of -50 and a timestamp of 0, whereas a real watch's scan
        // results vary with signal strength and time.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, record, -50, 0));
        return this;
    }

    /** Flags, the advertised service and the name. */
    private static byte[] advertisement() {
        ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        uuid.putLong(Service.FENRIRO_ADVERTISING.getLeastSignificantBits()).putLong(Service.FENRIRO_ADVERTISING.getMostSignificantBits());
        byte[] name = NAME.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{2, 1, 6, 17, 7}, 0, 5);
        out.write(uuid.array(), 0, 16);
        out.write(name.length + 1);
        out.write(9);
        out.write(name, 0, name.length);
        return out.toByteArray();
    }

    private void onConnection(BluetoothGatt newGatt) {
        if (!inRange) {
            return;
        }
        gatt = newGatt;
        notifying.clear();
        BluetoothGattService standard = new BluetoothGattService(Service.FENRIRO_STANDARD, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        addCharacteristic(standard, CharFenriro.FENRIRO_GSS_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        BluetoothGattService extended = new BluetoothGattService(Service.FENRIRO_EXTENDED, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        addCharacteristic(extended, CharFenriroExtended.FENRIRO_CDCU, BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE).setValue(cdcu.clone());
        addCharacteristic(extended, CharFenriroExtended.FENRIRO_CHRONOFLIGHT_COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE);
        addCharacteristic(extended, CharFenriroExtended.FENRIRO_CHRONOFLIGHT_NOTIF, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        addCharacteristic(extended, CharFenriroExtended.FENRIRO_CHRONOFLIGHT_AIRPORT_NOTIF, BluetoothGattCharacteristic.PROPERTY_NOTIFY);
        shadowOf(gatt).addDiscoverableService(standard);
        shadowOf(gatt).addDiscoverableService(extended);
        app = shadowOf(gatt).getGattCallback();
        shadowOf(gatt).setGattCallback(new Peer());
        // The link comes up after connectGatt returns, as over the air.
        handler.post(() -> shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
    }

    private BluetoothGattCharacteristic addCharacteristic(BluetoothGattService service, UUID uuid, int properties) {
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid, properties, 0);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            characteristic.addDescriptor(new BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_WRITE));
            shadowOf(gatt).allowCharacteristicNotification(characteristic);
        }
        service.addCharacteristic(characteristic);
        return characteristic;
    }

    /** The watch goes out of range: the link goes down and no connection comes up. */
    public void leave() {
        inRange = false;
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        gatt = null;
    }

    /** The user opens (or leaves) a menu on the watch. */
    public void setActiveMenu(int flags) {
        activeMenu = flags;
        notifyStatus();
    }

    private void notifyStatus() {
        notify(CharFenriro.FENRIRO_GSS_NOTIFY, new byte[]{(byte) displayFormatHour, (byte) displayFormatDate, (byte) activeMenu});
    }

    /** Sends a notification after the current GATT callback, if the app turned them on. */
    private void notify(UUID uuid, byte[] value) {
        handler.post(() -> {
            if (gatt == null || !notifying.contains(uuid)) {
                return;
            }
            BluetoothGattService service = gatt.getService(CharFenriroExtended.has(uuid) ? Service.FENRIRO_EXTENDED : Service.FENRIRO_STANDARD);
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
            characteristic.setValue(value);
            app.onCharacteristicChanged(gatt, characteristic, value);
        });
    }

    private void onWrite(BluetoothGattCharacteristic characteristic) {
        byte[] data = characteristic.getValue();
        if (CharFenriroExtended.FENRIRO_CDCU.equals(characteristic.getUuid())) {
            // Only a record of this watch's own layout is taken.
            if (data.length == cdcu.length) {
                cdcu = data.clone();
            }
            characteristic.setValue(cdcu.clone());
        } else if (CharFenriroExtended.FENRIRO_CHRONOFLIGHT_COMMAND.equals(characteristic.getUuid())) {
            onChronoFlightCommand(data);
        }
    }

    private void onChronoFlightCommand(byte[] data) {
        int index = data[1] & 0xFF;
        switch (data[0]) {
            case 1:
                for (int i = 0; i < flights.size(); i++) {
                    sendFlight(i, flights.get(i));
                }
                notify(CharFenriroExtended.FENRIRO_CHRONOFLIGHT_NOTIF, new byte[]{2, (byte) timeRef, (byte) timeOption});
                notify(CharFenriroExtended.FENRIRO_CHRONOFLIGHT_NOTIF, new byte[]{3, (byte) flights.size()});
                break;
            case 2:
                if (index == 255) {
                    flights.clear();
                } else if (index < flights.size()) {
                    flights.remove(index);
                }
                break;
            case 3:
                if (index < flights.size()) {
                    flights.get(index).takeoffAirport = new String(data, 2, 4, StandardCharsets.US_ASCII);
                    flights.get(index).landingAirport = new String(data, 6, 4, StandardCharsets.US_ASCII);
                }
                break;
            case 5:
                timeRef = data[1];
                timeOption = data[2];
                break;
            default:
                break;
        }
    }

    private void sendFlight(int index, Flight flight) {
        boolean hasBlockTimes = flight.blockOff >= 0;
        ByteBuffer record = ByteBuffer.allocate(19).order(ByteOrder.LITTLE_ENDIAN);
        record.put((byte) 1).put((byte) index).put((byte) ((flight.isLocalTime ? 1 : 0) | (hasBlockTimes ? 2 : 0)));
        record.putInt((int) Math.max(flight.blockOff, 0)).putInt((int) flight.takeOff).putInt((int) flight.landing).putInt((int) Math.max(flight.blockOn, 0));
        notify(CharFenriroExtended.FENRIRO_CHRONOFLIGHT_NOTIF, record.array());
        notify(CharFenriroExtended.FENRIRO_CHRONOFLIGHT_AIRPORT_NOTIF, (char) index + flight.takeoffAirport + flight.landingAirport);
    }

    private void notify(UUID uuid, String value) {
        notify(uuid, value.getBytes(StandardCharsets.ISO_8859_1));
    }

    /** Stands between the phone's GATT and the app's callback: hands every callback on, then acts. */
    private class Peer extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            app.onCharacteristicRead(gatt, characteristic, value, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // From API 33 a phone reports a read once, through the overload above.
            if (Build.VERSION.SDK_INT < 33) {
                app.onCharacteristicRead(gatt, characteristic, status);
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (refusesWrites) {
                app.onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_WRITE_NOT_PERMITTED);
                return;
            }
            onWrite(characteristic);
            app.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            UUID uuid = descriptor.getCharacteristic().getUuid();
            if (Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)) {
                notifying.add(uuid);
            } else {
                notifying.remove(uuid);
            }
            app.onDescriptorWrite(gatt, descriptor, status);
            if (CharFenriro.FENRIRO_GSS_NOTIFY.equals(uuid)) {
                notifyStatus();
            }
        }
    }
}
