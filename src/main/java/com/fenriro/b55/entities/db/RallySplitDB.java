/*
 * Copies a rally split's split time and segment time. The no-arg constructor leaves both at zero.
 */
package com.fenriro.b55.entities.db;

import com.fenriro.b55.entities.RallySplit;

public class RallySplitDB {
    private long splitTime;
    private long segmentTime;

    public RallySplitDB() {
    }

    public RallySplitDB(RallySplit rallySplit) {
        splitTime = rallySplit.getSplitTime();
        segmentTime = rallySplit.getSegmentTime();
    }

    public long getSplitTime() {
        return splitTime;
    }

    public long getSegmentTime() {
        return segmentTime;
    }
}
