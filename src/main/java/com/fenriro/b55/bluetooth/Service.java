/*
 * Holds service UUIDs: the standard 16-bit Battery Service 0x180F expanded onto the Bluetooth base
 * UUID, three vendor UUIDs sharing the 785FEABCD123 suffix, and one unrelated advertising UUID.
 */
package com.fenriro.b55.bluetooth;

import java.util.UUID;

public class Service {
    public static final UUID BATTERY = UUID.fromString("0000180F-0000-1000-8000-00805f9b34fb");

    public static final UUID FENRIRO_DFUOTA = UUID.fromString("00001300-1212-EFDE-1300-785FEABCD123");
    public static final UUID FENRIRO_STANDARD = UUID.fromString("00001400-1212-EFDE-1400-785FEABCD123");
    public static final UUID FENRIRO_EXTENDED = UUID.fromString("00001500-1212-EFDE-1500-785FEABCD123");
    public static final UUID FENRIRO_ADVERTISING =  UUID.fromString("79051400-B5CE-4E99-A40F-4B1E122D00D0");
}
