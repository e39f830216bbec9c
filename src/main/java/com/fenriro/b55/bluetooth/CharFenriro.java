package com.fenriro.b55.bluetooth;

import java.util.UUID;

/**
 * Characteristics of the standard service (Service.FENRIRO_STANDARD).
 */
public class CharFenriro {

    /**
     * The watch's status: hour display format, date display format, active menu flags.
     */
    public static final UUID FENRIRO_GSS_NOTIFY = UUID.fromString("00001401-1212-EFDE-1400-785FEABCD123");
}
