/*
 * Holds two integer settings taken from bytes 1 and 2 of a settings notification. The setters
 * change them in place, and BluetoothService.setChronoFlightSettings stores such an object for
 * later broadcasts.
 */
package com.fenriro.b55.entities;

import java.io.Serializable;

/**
 * The watch's ChronoFlight settings: time reference (0 UTC, 1 local) and time option (0 flight,
 * 1 block).
 */
public class ChronoFlightSettings implements Serializable {
    private int timeRef;
    private int timeOption;

    public ChronoFlightSettings(int timeRef, int timeOption) {
        this.timeRef = timeRef;
        this.timeOption = timeOption;
    }

    public int getTimeRef() {
        return timeRef;
    }

    public void setTimeRef(int timeRef) {
        this.timeRef = timeRef;
    }

    public int getTimeOption() {
        return timeOption;
    }

    public void setTimeOption(int timeOption) {
        this.timeOption = timeOption;
    }
}
