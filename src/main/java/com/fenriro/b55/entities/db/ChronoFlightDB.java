/*
 * Persists one timed flight as a Realm object, keyed by its takeoff timestamp. It stores
 * block-off, takeoff, landing and block-on timestamps, two durations, a local-time flag and two
 * airport strings. The copy constructor fills every field from a ChronoFlight through the setters.
 * Durations are stored as given and not derived here from the timestamps.
 */
package com.fenriro.b55.entities.db;

import com.fenriro.b55.entities.ChronoFlight;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Realm needs the public no-arg constructor below to create instances when it reads stored
 * objects.
 */
public class ChronoFlightDB extends RealmObject implements Serializable {
    private long flightDuration;

    /**
     * Realm treats records with equal takeoff timestamps as the same object, so this value must be
     * unique per stored flight.
     */
    @PrimaryKey
    private long takeOffTimestamp;
    private long blockOffTimestamp;
    private long landingTimestamp;
    private long blockOnTimestamp;
    /**
     * Copied from the source as is. It is never recomputed from blockOnTimestamp minus
     * blockOffTimestamp, so the two can disagree.
     */
    private long blockDuration;
    private boolean isLocalTime;
    /**
     * "----" applies only to objects built with the no-arg constructor. The copy constructor
     * overwrites both airport fields with whatever the source returns.
     */
    private String takeoffAirport = "----";
    private String landingAirport = "----";

    public ChronoFlightDB() {}

    /**
     * Each setter writes an independent field, so the order of the nine calls does not affect the
     * result.
     */
    public ChronoFlightDB(ChronoFlight chronoFlight) {
        setBlockOffTimestamp(chronoFlight.getBlockOffTimestamp());
        setTakeOffTimestamp(chronoFlight.getTakeOffTimestamp());
        setLandingTimestamp(chronoFlight.getLandingTimestamp());
        setBlockOnTimestamp(chronoFlight.getBlockOnTimestamp());
        setBlockDuration(chronoFlight.getBlockDuration());
        setIsLocalTime(chronoFlight.isLocalTime());
        setTakeoffAirport(chronoFlight.getTakeoffAirport());
        setLandingAirport(chronoFlight.getLandingAirport());
        setFlightDuration(chronoFlight.getFlightDuration());
    }

    public long getFlightDuration() {
        return flightDuration;
    }

    /**
     * Stored as given rather than computed from landingTimestamp minus takeOffTimestamp.
     */
    public void setFlightDuration(long flightDuration) {
        this.flightDuration = flightDuration;
    }

    public long getTakeOffTimestamp() {
        return takeOffTimestamp;
    }

    public void setTakeOffTimestamp(long takeOffTimestamp) {
        this.takeOffTimestamp = takeOffTimestamp;
    }

    public long getBlockOffTimestamp() {
        return blockOffTimestamp;
    }

    public void setBlockOffTimestamp(long blockOffTimestamp) {
        this.blockOffTimestamp = blockOffTimestamp;
    }

    public long getLandingTimestamp() {
        return landingTimestamp;
    }

    public void setLandingTimestamp(long landingTimestamp) {
        this.landingTimestamp = landingTimestamp;
    }

    public long getBlockOnTimestamp() {
        return blockOnTimestamp;
    }

    public void setBlockOnTimestamp(long blockOnTimestamp) {
        this.blockOnTimestamp = blockOnTimestamp;
    }

    public long getBlockDuration() {
        return blockDuration;
    }

    public void setBlockDuration(long blockDuration) {
        this.blockDuration = blockDuration;
    }

    public boolean isLocalTime() {
        return isLocalTime;
    }

    public void setIsLocalTime(boolean isLocalTime) {
        this.isLocalTime = isLocalTime;
    }

    public String getTakeoffAirport() {
        return takeoffAirport;
    }

    public void setTakeoffAirport(String takeoffAirport) {
        this.takeoffAirport = takeoffAirport;
    }

    public String getLandingAirport() {
        return landingAirport;
    }

    public void setLandingAirport(String landingAirport) {
        this.landingAirport = landingAirport;
    }
}
