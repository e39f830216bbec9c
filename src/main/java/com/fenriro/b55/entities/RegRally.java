/*
 * Describes one regularity rally: a departure timestamp, a name, a split flag, a total time and
 * its child entries. Every field is set by the constructor and only read afterwards.
 */
package com.fenriro.b55.entities;

import java.util.List;

public class RegRally {
    private long departureTimestamp;
    private String name;
    private boolean isSplit;
    private long totalTime;
    private List<RegRallyChild> childs;

    public RegRally(long departureTimestamp, String name, boolean isSplit, long totalTime, List<RegRallyChild> childs) {
        this.departureTimestamp = departureTimestamp;
        this.name = name;
        this.isSplit = isSplit;
        this.totalTime = totalTime;
        // The list is stored as passed in, not copied, so changes the caller makes to it later
        // show through getChilds.
        this.childs = childs;
    }

    public long getDepartureTimestamp() {
        return departureTimestamp;
    }

    public String getName() {
        return name;
    }

    public boolean isSplit() {
        return isSplit;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public List<RegRallyChild> getChilds() {
        return childs;
    }
}
