/*
 * Holds a rally's departure time, name, penalty and list of stages, with getters only. The no-arg
 * constructor starts with an empty stage list and leaves the other fields at zero or null.
 */
package com.fenriro.b55.entities.db;

import java.util.ArrayList;
import java.util.List;

public class RallyDB {
    private long departureTimestamp;
    private String name;
    private long penalty;
    private List<RallyStageDB> stages;

    public RallyDB() {
        stages = new ArrayList<>();
    }

    public long getDepartureTimestamp() {
        return departureTimestamp;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the internal list, not a copy.
     */
    public List<RallyStageDB> getStages() {
        return stages;
    }

    public long getPenalty() {
        return penalty;
    }
}
