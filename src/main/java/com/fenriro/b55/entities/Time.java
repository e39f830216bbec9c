/*
 * Carries the watch's two display-format codes, fixed by the constructor; as a Serializable it can
 * be put in an Intent or Bundle as a serializable extra.
 */
package com.fenriro.b55.entities;

import java.io.Serializable;

/**
 * The watch's display formats: hour 0 AM/PM, 1 24 h; date 0 DD/MM, 1 MM/DD.
 */
public class Time implements Serializable {
    private int displayFormatHour;
    private int displayFormatDate;

    public Time(int displayFormatHour, int displayFormatDate) {
        this.displayFormatHour = displayFormatHour;
        this.displayFormatDate = displayFormatDate;
    }

    public int getDisplayFormatHour() {
        return displayFormatHour;
    }

    public int getDisplayFormatDate() {
        return displayFormatDate;
    }
}
