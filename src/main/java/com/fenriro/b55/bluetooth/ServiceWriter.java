package com.fenriro.b55.bluetooth;

import java.nio.charset.StandardCharsets;

/**
 * Byte layouts written to the watch. BluetoothService reads the CDCU back in the same layouts.
 */
public class ServiceWriter {

    public static final int CHRONOFLIGHT_COMMAND_SEND_ALL = 1;
    public static final int CHRONOFLIGHT_COMMAND_DELETE = 2;
    public static final int CHRONOFLIGHT_COMMAND_WRITE_AIRPORTS = 3;
    public static final int CHRONOFLIGHT_COMMAND_TRANSFER_RECEIVED = 4;
    public static final int CHRONOFLIGHT_COMMAND_CHANGE_SETTINGS = 5;
    /** Length of an airport code on the watch. */
    public static final int AIRPORT_LENGTH = 4;
    /** Length of a CDCU in the V2 layout (two-byte days); the old layout has 9. */
    public static final int CDCU_V2_LENGTH = 11;

    /**
     * V2 layout: day (2 bytes, little endian, up to 999), hour, minute, second, alarm day
     * (2 bytes), alarm hour, minute, second, flags.
     */
    public static byte[] getDataForCDCU(int cdcuDay, int cdcuHour, int cdcuMinute, int cdcuSecond,
                                        int alarmDay, int alarmHour, int alarmMinute, int alarmSecond,
                                        int alarmType, boolean isModeUp, boolean isRecurring, boolean isAlarmEnabled) {
        return new byte[]{(byte) cdcuDay, (byte) (cdcuDay >> 8), (byte) cdcuHour, (byte) cdcuMinute, (byte) cdcuSecond,
                (byte) alarmDay, (byte) (alarmDay >> 8), (byte) alarmHour, (byte) alarmMinute, (byte) alarmSecond,
                getCDCUFlags(alarmType, isModeUp, isRecurring, isAlarmEnabled)};
    }

    /**
     * Old layout: day (1 byte, up to 99), hour, minute, second, alarm day, hour, minute, second,
     * flags.
     */
    public static byte[] getDataForCDCUOld(int cdcuDay, int cdcuHour, int cdcuMinute, int cdcuSecond,
                                           int alarmDay, int alarmHour, int alarmMinute, int alarmSecond,
                                           int alarmType, boolean isModeUp, boolean isRecurring, boolean isAlarmEnabled) {
        return new byte[]{(byte) cdcuDay, (byte) cdcuHour, (byte) cdcuMinute, (byte) cdcuSecond,
                (byte) alarmDay, (byte) alarmHour, (byte) alarmMinute, (byte) alarmSecond,
                getCDCUFlags(alarmType, isModeUp, isRecurring, isAlarmEnabled)};
    }

    /**
     * Bit 0 mode up, bit 1 alarm enabled, bit 2 recurring, bits 3-4 alarm type.
     */
    private static byte getCDCUFlags(int alarmType, boolean isModeUp, boolean isRecurring, boolean isAlarmEnabled) {
        return (byte) ((isModeUp ? 1 : 0) | (isAlarmEnabled ? 2 : 0) | (isRecurring ? 4 : 0) | ((alarmType & 3) << 3));
    }

    /**
     * Command (1 send all, 2 delete, 4 transfer received) and flight index (255: all).
     */
    public static byte[] getDataForChronoFlightCommand(int command, int index) {
        return new byte[]{(byte) command, (byte) index};
    }

    /**
     * The airports of the flight at index, each as four ASCII characters.
     */
    public static byte[] getDataForChronoFlightWrite(int index, String takeoffAirport, String landingAirport) {
        byte[] data = new byte[2 + 2 * AIRPORT_LENGTH];
        data[0] = CHRONOFLIGHT_COMMAND_WRITE_AIRPORTS;
        data[1] = (byte) index;
        putAirport(data, 2, takeoffAirport);
        putAirport(data, 2 + AIRPORT_LENGTH, landingAirport);
        return data;
    }

    public static byte[] getDataForChronoFlightChangeSettings(int timeRef, int timeOption) {
        return new byte[]{CHRONOFLIGHT_COMMAND_CHANGE_SETTINGS, (byte) timeRef, (byte) timeOption};
    }

    private static void putAirport(byte[] data, int offset, String airport) {
        // Padded with '-' or cut to four characters.
        byte[] chars = (airport + "----").getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(chars, 0, data, offset, AIRPORT_LENGTH);
    }
}
