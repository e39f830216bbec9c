/*
 * Holds one rally stage's departure time, penalty, fixed time and splits, with getters only.
 * fixedTime starts at -1, the other numbers start at zero, and the split list starts empty.
 */
package com.fenriro.b55.entities.db;

import java.util.ArrayList;
import java.util.List;

public class RallyStageDB {
    private long departureTimestamp;
    private long penalty;
    private long fixedTime = -1;
    private List<RallySplitDB> splits;

    public RallyStageDB() {
        splits = new ArrayList<>();
    }

    public List<RallySplitDB> getSplits() {
        return splits;
    }

    public long getDepartureTimestamp() {
        return departureTimestamp;
    }

    public long getPenalty() {
        return penalty;
    }

    public long getFixedTime() {
        return fixedTime;
    }
}
