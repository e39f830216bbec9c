/*
 * One entry of a regularity rally. It pairs a target time with the measured time and flags whether
 * it is the goal and whether it was achieved, all set once by the constructor.
 */
package com.fenriro.b55.entities;

public class RegRallyChild {
    private long targetTime;
    private long measuredTime;
    private boolean isGoal;
    private boolean isAchieved;

    public RegRallyChild(long targetTime, long measuredTime, boolean isGoal, boolean isAchieved) {
        this.targetTime = targetTime;
        this.measuredTime = measuredTime;
        this.isGoal = isGoal;
        this.isAchieved = isAchieved;
    }

    public long getTargetTime() {
        return targetTime;
    }

    public long getMeasuredTime() {
        return measuredTime;
    }

    public boolean isGoal() {
        return isGoal;
    }

    public boolean isAchieved() {
        return isAchieved;
    }
}
