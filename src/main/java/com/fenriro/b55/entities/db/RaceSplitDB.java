/*
 * Copies a race split's cumulative split time and per-segment time. With the no-arg constructor,
 * both stay zero.
 */
package com.fenriro.b55.entities.db;

import com.fenriro.b55.entities.RaceSplit;

public class RaceSplitDB {
    private long splitTime;
    private long segmentTime;

    public RaceSplitDB() {
    }

    public RaceSplitDB(RaceSplit raceSplit) {
        splitTime = raceSplit.getSplitTime();
        segmentTime = raceSplit.getSegmentTime();
    }

    public long getSplitTime() {
        return splitTime;
    }

    public long getSegmentTime() {
        return segmentTime;
    }
}
