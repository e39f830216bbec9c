/*
 * Takes a plain snapshot of a RaceLap: its total time, its best-lap flag, and one RaceSplitDB per
 * split, kept in source order. It has no setters.
 */
package com.fenriro.b55.entities.db;

import com.fenriro.b55.entities.RaceLap;
import com.fenriro.b55.entities.RaceSplit;

import java.util.ArrayList;
import java.util.List;

public class RaceLapDB {
    private List<RaceSplitDB> splits;
    private long totalTime;
    private boolean isBestLap;

    /**
     * Starts with an empty list so that getSplits is not null.
     */
    public RaceLapDB() {
        splits = new ArrayList<>();
    }

    public RaceLapDB(RaceLap raceLap) {
        totalTime = raceLap.getTotalTime();
        isBestLap = raceLap.isBestLap();
        splits = new ArrayList<>();
        for (RaceSplit raceSplit : raceLap.getSplits()) {
            splits.add(new RaceSplitDB(raceSplit));
        }
    }

    /**
     * Returns the internal list itself, so changes made by a caller change this lap.
     */
    public List<RaceSplitDB> getSplits() {
        return splits;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public boolean isBestLap() {
        return isBestLap;
    }
}
