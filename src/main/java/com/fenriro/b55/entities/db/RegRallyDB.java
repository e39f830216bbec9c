/*
 * Snapshots a RegRally: its departure timestamp, name, split flag and total time, plus one
 * RegRallyChildDB per child, kept in the source's order. The copy constructor builds a new child
 * list. The no-arg constructor leaves every field at its default, including a null child list.
 */
package com.fenriro.b55.entities.db;

import com.fenriro.b55.entities.RegRally;
import com.fenriro.b55.entities.RegRallyChild;

import io.realm.annotations.PrimaryKey;

import java.util.ArrayList;
import java.util.List;

public class RegRallyDB {
    /**
     * The departure timestamp is marked as the key, so two regularity rallies with the same
     * departure time share one key value.
     */
    @PrimaryKey
    private long departureTimestamp;
    private String name;
    private boolean isSplit;
    private long totalTime;
    private List<RegRallyChildDB> childs;

    /**
     * Leaves childs null, so getChilds returns null for instances made this way.
     */
    public RegRallyDB() {
    }

    public RegRallyDB(RegRally regRally) {
        departureTimestamp = regRally.getDepartureTimestamp();
        name = regRally.getName();
        isSplit = regRally.isSplit();
        totalTime = regRally.getTotalTime();
        childs = new ArrayList<>();

        // Each child is converted in turn, so the stored list has the same length and order as the
        // source's children.
        for (RegRallyChild child : regRally.getChilds()) {
            childs.add(new RegRallyChildDB(child));
        }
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

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<RegRallyChildDB> getChilds() {
        return childs;
    }

    public long getTotalTime() {
        return totalTime;
    }
}
