/*
 * Owns the one GATT link to the watch, runs GATT commands one at a time and turns what the watch
 * sends into entity objects sent as local broadcasts. Screens bind through LocalBinder and call
 * connect, then requestCommand with a CommandRead, CommandWrite or CommandNotification.
 * nextCommand starts one command, and the matching GATT callback calls commandDone to start the
 * next. The link counts as usable only after service discovery finds the standard service, and at
 * that point the status notification is switched on. A ChronoFlight arrives in two steps: a flight
 * notification is stored by its watch index, then an airport notification completes it and
 * broadcasts it.
 */
package com.fenriro.b55.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.fenriro.b55.entities.ActiveMenu;
import com.fenriro.b55.entities.CDCU;
import com.fenriro.b55.entities.ChronoFlight;
import com.fenriro.b55.entities.ChronoFlightSettings;
import com.fenriro.b55.entities.Command;
import com.fenriro.b55.entities.CommandNotification;
import com.fenriro.b55.entities.CommandRead;
import com.fenriro.b55.entities.CommandWrite;
import com.fenriro.b55.entities.Time;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import timber.log.Timber;

/**
 * Keeps the GATT link to the selected watch, runs the screens' commands one at a time and
 * broadcasts what the watch sends.
 */
public class BluetoothService extends android.app.Service {
    /**
     * The standard Client Characteristic Configuration descriptor (0x2902). execute writes it to
     * switch a characteristic's notifications on or off on the watch.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** ChronoFlight notification types: a flight, the settings, the end of the transfer. */
    static final int CHRONOFLIGHT_NOTIF_FLIGHT = 1;
    static final int CHRONOFLIGHT_NOTIF_SETTINGS = 2;
    static final int CHRONOFLIGHT_NOTIF_END = 3;

    private final IBinder binder = new LocalBinder();
    /**
     * Pending commands in request order. Every method that touches the queue is synchronized,
     * locks on the service, or is called only from such a method.
     */
    private final Queue<Command> commands = new LinkedList<>();
    /**
     * True while a started operation waits for its read, write or descriptor-write callback. A
     * disconnect also clears it, so a lost reply can't block the queue forever.
     */
    private boolean isBusy;
    /**
     * Set only after service discovery finds the standard service, not when the link comes up, so
     * requestCommand refuses commands until then.
     */
    private boolean isConnected;
    /**
     * Closed and replaced on each new connect, so at most one GATT client is open.
     */
    private BluetoothGatt bluetoothGatt;

    /** The last CDCU read from the watch. */
    private CDCU cdcu;
    /** Flights of the current transfer by watch index, waiting for their airports. */
    private final Map<Integer, ChronoFlight> chronoFlights = new HashMap<>();
    /**
     * The last settings from the watch or from setChronoFlightSettings. It is null until one of
     * them sets it, and then broadcastChronoFlightSettings sends nothing.
     */
    private ChronoFlightSettings chronoFlightSettings;

    /**
     * Works for in-process binding only: BluetoothServiceConnection casts the IBinder it receives
     * to this type.
     */
    public class LocalBinder extends Binder {
        BluetoothService getService() {
            return BluetoothService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
    }

    /**
     * Connects to the watch last selected on the welcome screen, unless already connected.
     */
    public void connect() {
        String address = getSharedPreferences("PREFS_FENRIRO", MODE_PRIVATE).getString("PREFS_LAST_CONNECTED_DEVICE", null);
        BluetoothAdapter adapter = ((BluetoothManager) getSystemService(BLUETOOTH_SERVICE)).getAdapter();
        // Returns without a result when already connected, when no watch was chosen, or when
        // Bluetooth is missing or off. Callers learn of success only through isStatusConnected.
        if (isConnected || address == null || adapter == null || !adapter.isEnabled()) {
            return;
        }
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
        }
        // autoConnect false asks for a direct connection. The outcome arrives in
        // onConnectionStateChange.
        bluetoothGatt = adapter.getRemoteDevice(address).connectGatt(this, false, gattCallback);
    }

    public boolean isStatusConnected() {
        return isConnected;
    }

    /**
     * True when the connected watch offers the extended service (ChronoFlight, CDCU).
     */
    public boolean hasExtendedService() {
        // isConnected is checked first because bluetoothGatt is null before the first connection.
        return isConnected && bluetoothGatt.getService(Service.FENRIRO_EXTENDED) != null;
    }

    /**
     * Queues a command; false when the watch is not connected.
     */
    public synchronized boolean requestCommand(Command command) {
        // Commands are refused before services are discovered and after a disconnect, which also
        // empties the queue.
        if (!isConnected) {
            return false;
        }
        commands.add(command);
        // Starts the command at once if nothing is in flight; otherwise it waits for commandDone.
        nextCommand();
        return true;
    }

    /**
     * Called by the GATT callbacks that answer a command. It frees the slot and starts the next
     * queued command.
     */
    private synchronized void commandDone() {
        isBusy = false;
        nextCommand();
    }

    /**
     * Runs under the lock of its synchronized callers. Example: with the queue [read A, write B]
     * and A's characteristic missing, A is dropped, busy is cleared, and the same loop starts B.
     */
    private void nextCommand() {
        // GATT runs one operation at a time; a command that can't start is dropped.
        while (!isBusy && !commands.isEmpty()) {
            isBusy = true;
            if (!execute(commands.poll())) {
                isBusy = false;
            }
        }
    }

    private boolean execute(Command command) {
        // Uses the extended service when CharFenriroExtended.has accepts the UUID, else the
        // standard one. A watch without the extended service gives null, so the command fails.
        BluetoothGattService service = bluetoothGatt.getService(CharFenriroExtended.has(command.getUuid()) ? Service.FENRIRO_EXTENDED : Service.FENRIRO_STANDARD);
        BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(command.getUuid());
        if (characteristic == null) {
            Timber.e("Characteristic not found: %s", command.getUuid());
            return false;
        }
        if (command instanceof CommandRead) {
            return bluetoothGatt.readCharacteristic(characteristic);
        } else if (command instanceof CommandWrite) {
            characteristic.setValue(((CommandWrite) command).getData());
            return bluetoothGatt.writeCharacteristic(characteristic);
        }
        // Any command that is neither a read nor a write is taken as a CommandNotification.
        boolean enable = ((CommandNotification) command).isEnable();
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
        // Notification is turned on locally first, then the descriptor write tells the watch.
        // Without the descriptor the command fails here, and onDescriptorWrite never comes.
        if (!bluetoothGatt.setCharacteristicNotification(characteristic, enable) || descriptor == null) {
            return false;
        }
        descriptor.setValue(enable ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE : BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        return bluetoothGatt.writeDescriptor(descriptor);
    }

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                bluetoothGatt = gatt;
                gatt.discoverServices();
            } else {
                // Locks the service because requestCommand and commandDone use the same queue and
                // flag. Pending commands are dropped, not kept for the next connection.
                synchronized (BluetoothService.this) {
                    isConnected = false;
                    isBusy = false;
                    commands.clear();
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // If discovery fails or the watch lacks the standard service, isConnected stays false
            // and the request below is refused.
            isConnected = status == BluetoothGatt.GATT_SUCCESS && gatt.getService(Service.FENRIRO_STANDARD) != null;
            // Every screen wants the watch's status (display formats, active menu).
            requestCommand(new CommandNotification(CharFenriro.FENRIRO_GSS_NOTIFY, true));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A failed read broadcasts nothing but still frees the queue.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                handleData(characteristic.getUuid(), characteristic.getValue());
            }
            commandDone();
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // A failed write is reported too, so that the screen waiting for it can be used again.
            boolean isWrited = status == BluetoothGatt.GATT_SUCCESS;
            // Only CDCU and ChronoFlight command writes are reported; other writes just free the
            // queue.
            if (CharFenriroExtended.FENRIRO_CDCU.equals(characteristic.getUuid())) {
                broadcast(new Intent("com.fenriro.b55.ACTION_CDCU").putExtra("com.fenriro.b55.EXTRA_WRITED", isWrited));
            } else if (CharFenriroExtended.FENRIRO_CHRONOFLIGHT_COMMAND.equals(characteristic.getUuid())) {
                broadcast(new Intent("com.fenriro.b55.ACTION_CHRONOFLIGHT").putExtra("com.fenriro.b55.EXTRA_WRITED", isWrited));
            }
            commandDone();
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            commandDone();
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications don't answer a queued command, so commandDone is not called here.
            handleData(characteristic.getUuid(), characteristic.getValue());
        }
    };

    /**
     * Turns what the watch sent into entities and broadcasts them.
     */
    private void handleData(UUID uuid, byte[] data) {
        // Bytes 0 and 1 go to Time and byte 2 is the ActiveMenu flags, so each status notification
        // gives two broadcasts.
        if (CharFenriro.FENRIRO_GSS_NOTIFY.equals(uuid)) {
            broadcast(new Intent("com.fenriro.b55.ACTION_TIME").putExtra("com.fenriro.b55.EXTRA_TIME", new Time(data[0], data[1])));
            broadcast(new Intent("com.fenriro.b55.ACTION_ACTIVEMENU").putExtra("com.fenriro.b55.EXTRA_ACTIVEMENU", new ActiveMenu(data[2])));
        } else if (CharFenriroExtended.FENRIRO_CDCU.equals(uuid)) {
            cdcu = parseCDCU(data);
            broadcast(new Intent("com.fenriro.b55.ACTION_CDCU").putExtra("com.fenriro.b55.EXTRA_CDCU", cdcu));
        } else if (CharFenriroExtended.FENRIRO_CHRONOFLIGHT_NOTIF.equals(uuid)) {
            // Byte 0 is the notification type. A flight is only stored here; it is broadcast once
            // its airports arrive.
            if (data[0] == CHRONOFLIGHT_NOTIF_FLIGHT) {
                ChronoFlight chronoFlight = parseChronoFlight(data);
                chronoFlights.put(chronoFlight.getInitialWatchFlightNumber(), chronoFlight);
            } else if (data[0] == CHRONOFLIGHT_NOTIF_SETTINGS) {
                chronoFlightSettings = new ChronoFlightSettings(data[1], data[2]);
                broadcastChronoFlightSettings();
            } else if (data[0] == CHRONOFLIGHT_NOTIF_END) {
                broadcast(new Intent("com.fenriro.b55.ACTION_CHRONOFLIGHT").putExtra("com.fenriro.b55.EXTRA_CHRONOFLIGHT_END", true));
            }
        } else if (CharFenriroExtended.FENRIRO_CHRONOFLIGHT_AIRPORT_NOTIF.equals(uuid)) {
            // Airports complete a flight: index, take-off and landing airports.
            ChronoFlight chronoFlight = chronoFlights.get(data[0] & 0xFF);
            // The index is masked to 0..255 to match the key parseChronoFlight stored. An index
            // with no stored flight, because it was cleared or never sent, is ignored.
            if (chronoFlight != null) {
                // The take-off code is at bytes 1-4 and the landing code at bytes 5-8, in the
                // four-byte ASCII form ServiceWriter writes.
                chronoFlight.setTakeoffAirport(new String(data, 1, ServiceWriter.AIRPORT_LENGTH, StandardCharsets.US_ASCII));
                chronoFlight.setLandingAirport(new String(data, 1 + ServiceWriter.AIRPORT_LENGTH, ServiceWriter.AIRPORT_LENGTH, StandardCharsets.US_ASCII));
                broadcast(new Intent("com.fenriro.b55.ACTION_CHRONOFLIGHT").putExtra("com.fenriro.b55.EXTRA_CHRONOFLIGHTS", chronoFlight));
            }
        }
    }

    /**
     * Reads the layouts of ServiceWriter.getDataForCDCU (V2) and getDataForCDCUOld.
     */
    static CDCU parseCDCU(byte[] data) {
        // An 11-byte array means two-byte days; any other length is read as the 9-byte old layout.
        boolean isV2 = data.length == ServiceWriter.CDCU_V2_LENGTH;
        int dayLength = isV2 ? 2 : 1;
        // The alarm block starts after the day, hour, minute and second, and the flags follow both
        // blocks at 2 * alarm. Example: V2 gives alarm 5 with flags at byte 10; the old layout
        // gives alarm 4 with flags at byte 8.
        int alarm = dayLength + 3;
        int flags = data[2 * alarm] & 0xFF;
        // The bits are those ServiceWriter.getCDCUFlags builds. Example: 0x0B gives mode up, alarm
        // enabled, not recurring, and alarm type (0x0B >> 3) & 3 = 1.
        return new CDCU(isV2, (flags & 1) != 0, readDay(data, 0, isV2), data[dayLength], data[dayLength + 1], data[dayLength + 2],
                (flags & 2) != 0, readDay(data, alarm, isV2), data[alarm + dayLength], data[alarm + dayLength + 1], data[alarm + dayLength + 2],
                (flags & 4) != 0, (flags >> 3) & 3);
    }

    private static int readDay(byte[] data, int offset, boolean isV2) {
        // The masks make each byte unsigned. Example: V2 bytes 0xE7 and 0x03 give 231 + 3 * 256 =
        // 999; the old layout reads one byte.
        return (data[offset] & 0xFF) | (isV2 ? (data[offset + 1] & 0xFF) << 8 : 0);
    }

    /**
     * Flight notification: type, watch index, flags (bit 0 local time, bit 1 block times), then
     * block-off, take-off, landing and block-on in seconds (4 bytes each, little endian).
     */
    static ChronoFlight parseChronoFlight(byte[] data) {
        ChronoFlight chronoFlight = new ChronoFlight();
        chronoFlight.setInitialWatchFlightNumber(data[1] & 0xFF);
        chronoFlight.setIsLocalTime((data[2] & 1) != 0);
        boolean hasBlockTimes = (data[2] & 2) != 0;
        // Take-off is at bytes 7-10 and landing at bytes 11-14. Seconds times 1000 give ms, so the
        // flight duration is in ms too.
        chronoFlight.setTakeOffTimestamp(readSeconds(data, 7) * 1000L);
        chronoFlight.setLandingTimestamp(readSeconds(data, 11) * 1000L);
        chronoFlight.setFlightDuration(chronoFlight.getLandingTimestamp() - chronoFlight.getTakeOffTimestamp());
        // Without the flag, bytes 3-6 and 15-18 are not read, both block stamps become NO_BLOCK,
        // and blockDuration stays 0.
        if (hasBlockTimes) {
            chronoFlight.setBlockOffTimestamp(readSeconds(data, 3) * 1000L);
            chronoFlight.setBlockOnTimestamp(readSeconds(data, 15) * 1000L);
            chronoFlight.setBlockDuration(chronoFlight.getBlockOnTimestamp() - chronoFlight.getBlockOffTimestamp());
        } else {
            chronoFlight.setBlockOffTimestamp(ChronoFlight.NO_BLOCK);
            chronoFlight.setBlockOnTimestamp(ChronoFlight.NO_BLOCK);
        }
        return chronoFlight;
    }

    private static long readSeconds(byte[] data, int offset) {
        // Reads an unsigned 32-bit little-endian value; 0xFFL stops bytes of 0x80 and above from
        // sign-extending. Example: 10 0E 00 00 gives 3600 s, which the caller turns into 3,600,000
        // ms.
        return (data[offset] & 0xFFL) | (data[offset + 1] & 0xFFL) << 8 | (data[offset + 2] & 0xFFL) << 16 | (data[offset + 3] & 0xFFL) << 24;
    }

    private void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void resetCDCU() {
        cdcu = null;
    }

    public void resetChronoFlights() {
        // After this, airport notifications find no flight until the matching flight notifications
        // arrive again.
        chronoFlights.clear();
    }

    public void setChronoFlightSettings(ChronoFlightSettings chronoFlightSettings) {
        this.chronoFlightSettings = chronoFlightSettings;
    }

    public void broadcastChronoFlightSettings() {
        if (chronoFlightSettings != null) {
            broadcast(new Intent("com.fenriro.b55.ACTION_CHRONOFLIGHT").putExtra("com.fenriro.b55.EXTRA_CHRONOFLIGHTSETTINGS", chronoFlightSettings));
        }
    }
}
