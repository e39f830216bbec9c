/*
 * Holds one count-down/up state as BluetoothService.parseCDCU decodes it from either byte layout.
 * It is Serializable so it can travel as a broadcast extra. The constructor sets every field once,
 * and the class has only getters.
 */
package com.fenriro.b55.entities;

import java.io.Serializable;

/**
 * The watch's count-down/up: its time, mode and alarm. Alarm type: 0 vibrate, 1 buzzer, 2 both.
 */
public class CDCU implements Serializable {
    /**
     * True when read from the 11-byte layout, whose days take two bytes and reach 999; the old
     * layout's days reach 99.
     */
    private boolean isCDCUV2;
    private boolean cdcuModeUp;
    private int cdcuDay;
    private int cdcuHour;
    private int cdcuMinute;
    private int cdcuSecond;
    private boolean alarmEnabled;
    private int alarmDay;
    private int alarmHour;
    private int alarmMinute;
    private int alarmSecond;
    private boolean recurring;
    /**
     * Taken from flag bits 3-4, so it lies between 0 and 3.
     */
    private int alarmType;

    /**
     * The order follows parseCDCU's call: mode up before the count time, alarm enabled before the
     * alarm time, then recurring and the alarm type.
     */
    public CDCU(boolean isCDCUV2, boolean cdcuModeUp, int cdcuDay, int cdcuHour, int cdcuMinute, int cdcuSecond,
                boolean alarmEnabled, int alarmDay, int alarmHour, int alarmMinute, int alarmSecond,
                boolean recurring, int alarmType) {
        this.isCDCUV2 = isCDCUV2;
        this.cdcuModeUp = cdcuModeUp;
        this.cdcuDay = cdcuDay;
        this.cdcuHour = cdcuHour;
        this.cdcuMinute = cdcuMinute;
        this.cdcuSecond = cdcuSecond;
        this.alarmEnabled = alarmEnabled;
        this.alarmDay = alarmDay;
        this.alarmHour = alarmHour;
        this.alarmMinute = alarmMinute;
        this.alarmSecond = alarmSecond;
        this.recurring = recurring;
        this.alarmType = alarmType;
    }

    public boolean isCDCUV2() {
        return isCDCUV2;
    }

    public boolean isCdcuModeUp() {
        return cdcuModeUp;
    }

    public int getCdcuDay() {
        return cdcuDay;
    }

    public int getCdcuHour() {
        return cdcuHour;
    }

    public int getCdcuMinute() {
        return cdcuMinute;
    }

    public int getCdcuSecond() {
        return cdcuSecond;
    }

    public boolean isAlarmEnabled() {
        return alarmEnabled;
    }

    public int getAlarmDay() {
        return alarmDay;
    }

    public int getAlarmHour() {
        return alarmHour;
    }

    public int getAlarmMinute() {
        return alarmMinute;
    }

    public int getAlarmSecond() {
        return alarmSecond;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public int getAlarmType() {
        return alarmType;
    }
}
