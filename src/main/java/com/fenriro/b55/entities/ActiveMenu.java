/*
 * Decodes the watch's status flag byte into six booleans, and is Serializable so it can travel as
 * a broadcast extra. disableAllActiveMenu clears them in place.
 */
package com.fenriro.b55.entities;

import java.io.Serializable;

/**
 * The menus open on the watch, from the status flags it sends: bit 0 chrono, 1 lap timer,
 * 2 ChronoFlight, 3 CDCU, 4 timer, 5 notification settings.
 */
public class ActiveMenu implements Serializable {
    private boolean chronoAddActive;
    private boolean lapTimerActive;
    private boolean chronoFlightActive;
    private boolean cdcuActive;
    private boolean timerActive;
    private boolean notificationSettingsActive;

    /**
     * Example: flags 0x0C set ChronoFlight and CDCU active and all others false; bits above 5 are
     * ignored.
     */
    public ActiveMenu(int flags) {
        chronoAddActive = (flags & 0x01) != 0;
        lapTimerActive = (flags & 0x02) != 0;
        chronoFlightActive = (flags & 0x04) != 0;
        cdcuActive = (flags & 0x08) != 0;
        timerActive = (flags & 0x10) != 0;
        notificationSettingsActive = (flags & 0x20) != 0;
    }

    public boolean isChronoAddActive() {
        return chronoAddActive;
    }

    public boolean isLapTimerActive() {
        return lapTimerActive;
    }

    public boolean isChronoFlightActive() {
        return chronoFlightActive;
    }

    public boolean isCDCUActive() {
        return cdcuActive;
    }

    public boolean isTimerActive() {
        return timerActive;
    }

    public boolean isNotificationSettingsActive() {
        return notificationSettingsActive;
    }

    /**
     * Leaves the object as if flags 0 had been received.
     */
    public void disableAllActiveMenu() {
        chronoAddActive = false;
        lapTimerActive = false;
        chronoFlightActive = false;
        cdcuActive = false;
        timerActive = false;
        notificationSettingsActive = false;
    }
}
