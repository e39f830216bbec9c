/*
 * Copies the four values of a RegRallyChild: target time, measured time, and the goal and achieved
 * flags. It has only this copy constructor, so every instance needs a source child.
 */
package com.fenriro.b55.entities.db;

import com.fenriro.b55.entities.RegRallyChild;

public class RegRallyChildDB {
    private long targetTime;
    private long measuredTime;
    private boolean isGoal;
    private boolean isAchieved;

    public RegRallyChildDB(RegRallyChild regRallyChild) {
        targetTime = regRallyChild.getTargetTime();
        measuredTime = regRallyChild.getMeasuredTime();
        isGoal = regRallyChild.isGoal();
        isAchieved = regRallyChild.isAchieved();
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
