/*
 * Groups a lap's splits with its total time and best-lap flag. The list is stored as passed, and
 * nothing here checks that the total matches the splits.
 */
package com.fenriro.b55.entities;

import java.util.List;

public class RaceLap {
    private List<RaceSplit> splits;
    private long totalTime;
    private boolean isBestLap;

    public RaceLap(List<RaceSplit> splits, long totalTime, boolean isBestLap) {
        this.splits = splits;
        this.totalTime = totalTime;
        this.isBestLap = isBestLap;
    }

    public List<RaceSplit> getSplits() {
        return splits;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public boolean isBestLap() {
        return isBestLap;
    }
}
