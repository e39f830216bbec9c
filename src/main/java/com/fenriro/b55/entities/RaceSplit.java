/*
 * Stores two times for one split without relating or computing them; no unit is set here.
 */
package com.fenriro.b55.entities;

public class RaceSplit {
    private long splitTime;
    private long segmentTime;

    public RaceSplit(long splitTime, long segmentTime) {
        this.splitTime = splitTime;
        this.segmentTime = segmentTime;
    }

    public long getSplitTime() {
        return splitTime;
    }

    public long getSegmentTime() {
        return segmentTime;
    }
}
