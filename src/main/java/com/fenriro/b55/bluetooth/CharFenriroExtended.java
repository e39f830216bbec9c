/*
 * Defines fixed UUIDs for the Bluetooth layer, each parsed once when the class loads, plus a
 * membership test over part of them. Ten of them share the suffix -1212-EFDE-1500-785FEABCD123,
 * which matches Service.FENRIRO_EXTENDED. Six use -1200- in the fourth group instead. has() tests
 * only the ten 1500-family values.
 */
package com.fenriro.b55.bluetooth;

import java.util.UUID;

public class CharFenriroExtended {

    public static final UUID FENRIRO_CHRONOADD = UUID.fromString("00001511-1212-EFDE-1500-785FEABCD123");
    public static final UUID FENRIRO_CHRONO_COMMAND = UUID.fromString("00001521-1212-EFDE-1500-785FEABCD123");
    public static final UUID FENRIRO_CHRONO_NOTIF = UUID.fromString("00001522-1212-EFDE-1500-785FEABCD123");
    public static final UUID FENRIRO_CHRONOFLIGHT_COMMAND = UUID.fromString("00001531-1212-EFDE-1500-785FEABCD123");
    public static final UUID FENRIRO_CHRONOFLIGHT_NOTIF = UUID.fromString("00001532-1212-EFDE-1500-785FEABCD123");
    public static final UUID FENRIRO_CHRONOFLIGHT_AIRPORT_NOTIF = UUID.fromString("00001533-1212-EFDE-1500-785FEABCD123");
    public static final UUID FENRIRO_CDCU = UUID.fromString("00001541-1212-EFDE-1500-785FEABCD123");
    public static final UUID FENRIRO_TIMER = UUID.fromString("00001551-1212-EFDE-1500-785FEABCD123");
    public static final UUID FENRIRO_NOTIFICATION_SETTINGS = UUID.fromString("00001561-1212-EFDE-1500-785FEABCD123");
    public static final UUID FENRIRO_NOTIFICATION = UUID.fromString("00001571-1212-EFDE-1500-785FEABCD123");

    /**
     * These six racing UUIDs differ from the group above in the fourth block (1200 rather than
     * 1500). They are not checked by has(), so has() returns false for each of them.
     */
    public static final UUID FENRIRO_RACING_COMMAND = UUID.fromString("00001231-1212-EFDE-1200-785FEABCD123");
    public static final UUID FENRIRO_RACE_NOTIF = UUID.fromString("00001232-1212-EFDE-1200-785FEABCD123");
    public static final UUID FENRIRO_RALLY_NOTIF = UUID.fromString("00001233-1212-EFDE-1200-785FEABCD123");
    public static final UUID FENRIRO_REGRALLY_CONFIG = UUID.fromString("00001236-1212-EFDE-1200-785FEABCD123");
    public static final UUID FENRIRO_REGRALLY_NOTIF = UUID.fromString("00001237-1212-EFDE-1200-785FEABCD123");
    public static final UUID FENRIRO_RACING_SETTINGS = UUID.fromString("00001241-1212-EFDE-1200-785FEABCD123");

    /**
     * Returns true when uuid equals any of the ten 1500-family constants, checked in declaration
     * order and stopping at the first match. A null argument yields false, because
     * UUID.equals(null) is false.
     */
    public static boolean has(UUID uuid) {
        return FENRIRO_CHRONOADD.equals(uuid) ||
                FENRIRO_CHRONO_COMMAND.equals(uuid) ||
                FENRIRO_CHRONO_NOTIF.equals(uuid) ||
                FENRIRO_CHRONOFLIGHT_COMMAND.equals(uuid) ||
                FENRIRO_CHRONOFLIGHT_NOTIF.equals(uuid) ||
                FENRIRO_CHRONOFLIGHT_AIRPORT_NOTIF.equals(uuid) ||
                FENRIRO_CDCU.equals(uuid) ||
                FENRIRO_TIMER.equals(uuid) ||
                FENRIRO_NOTIFICATION_SETTINGS.equals(uuid) ||
                FENRIRO_NOTIFICATION.equals(uuid);
    }
}
