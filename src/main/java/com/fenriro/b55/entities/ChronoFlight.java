/*
 * Holds one flight's timestamps, durations and airports. parseChronoFlight builds it from the
 * watch's bytes, and the second constructor builds it from a stored ChronoFlightDB. It formats the
 * durations as clock text or decimals for display and CSV. Two flights count as equal when their
 * flight time and take-off time match, whatever their airports, and isSimilarTo also compares the
 * airports.
 */
package com.fenriro.b55.entities;

import com.fenriro.b55.entities.db.ChronoFlightDB;

import java.io.Serializable;
import java.util.Locale;

/**
 * A flight measured by the watch: block-off, take-off, landing and block-on times in ms. A flight
 * without block times has block-off and block-on at -1000.
 */
public class ChronoFlight implements Serializable, Comparable<ChronoFlight> {
    /**
     * Only block-off is compared with it in hasBlockTimes. Flights parsed without block times get
     * it for both block stamps.
     */
    public static final long NO_BLOCK = -1000L;

    /**
     * Landing minus take-off in ms. parseChronoFlight sets it once, and the timestamp setters
     * don't recompute it.
     */
    private long flightDuration;
    private long takeOffTimestamp;
    private long blockOffTimestamp = NO_BLOCK;
    private long landingTimestamp;
    private long blockOnTimestamp = NO_BLOCK;
    /**
     * Block-on minus block-off; it stays 0 when there are no block times.
     */
    private long blockDuration;
    private boolean isLocalTime;
    /**
     * Four dashes, the same code ServiceWriter pads an empty airport to.
     */
    private String takeoffAirport = "----";
    private String landingAirport = "----";
    /**
     * The flight's index on the watch, used by BluetoothService as the map key for matching
     * airports. The DB constructor doesn't copy it, so loaded flights keep 0.
     */
    private int initialWatchFlightNumber;

    public ChronoFlight() {
    }

    public ChronoFlight(ChronoFlightDB chronoFlightDB) {
        flightDuration = chronoFlightDB.getFlightDuration();
        takeOffTimestamp = chronoFlightDB.getTakeOffTimestamp();
        blockOffTimestamp = chronoFlightDB.getBlockOffTimestamp();
        landingTimestamp = chronoFlightDB.getLandingTimestamp();
        blockOnTimestamp = chronoFlightDB.getBlockOnTimestamp();
        blockDuration = chronoFlightDB.getBlockDuration();
        isLocalTime = chronoFlightDB.isLocalTime();
        takeoffAirport = chronoFlightDB.getTakeoffAirport();
        landingAirport = chronoFlightDB.getLandingAirport();
    }

    public long getFlightDuration() {
        return flightDuration;
    }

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

    public int getInitialWatchFlightNumber() {
        return initialWatchFlightNumber;
    }

    public void setInitialWatchFlightNumber(int initialWatchFlightNumber) {
        this.initialWatchFlightNumber = initialWatchFlightNumber;
    }

    private boolean hasBlockTimes() {
        return blockOffTimestamp != NO_BLOCK;
    }

    public String getFormattedDisplayFlightTime(int transferFormat) {
        return formatDisplay(flightDuration, transferFormat);
    }

    public String getFormattedDisplayBlockTime(int transferFormat) {
        return hasBlockTimes() ? formatDisplay(blockDuration, transferFormat) : "-";
    }

    public String getFormattedDecimalDisplayFlightTime(int transferFormat) {
        return formatDecimal(flightDuration, transferFormat);
    }

    public String getFormattedDecimalDisplayBlockTime(int transferFormat) {
        return hasBlockTimes() ? formatDecimal(blockDuration, transferFormat) : "-";
    }

    /**
     * With seconds uses format 0 (HH:MM:SS), without them format 1 (HH:MM).
     */
    public String getFormattedCSVFlightTime(boolean hasSeconds) {
        return formatDisplay(flightDuration, hasSeconds ? 0 : 1);
    }

    public String getFormattedCSVBlockTime(boolean hasSeconds) {
        return hasBlockTimes() ? formatDisplay(blockDuration, hasSeconds ? 0 : 1) : "-";
    }

    /**
     * Transfer formats: 0 HH:MM:SS, 1 HH:MM, 2 MM, 3 MM:SS (minutes are total minutes in 2 and 3).
     */
    private static String formatDisplay(long durationMs, int transferFormat) {
        // Leftover ms are cut off. Example: 5,025,000 ms is 5025 s, so format 0 gives 01:23:45, 1
        // gives 01:23, 2 gives 83 and 3 gives 83:45. Unknown formats fall to the default.
        long seconds = durationMs / 1000L;
        switch (transferFormat) {
            case 1:
                return String.format(Locale.US, "%02d:%02d", seconds / 3600, (seconds / 60) % 60);
            case 2:
                return String.format(Locale.US, "%02d", seconds / 60);
            case 3:
                return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
            default:
                return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
        }
    }

    /**
     * Decimal hours, or decimal minutes for transfer format 3.
     */
    private static String formatDecimal(long durationMs, int transferFormat) {
        // Example: 5,025,000 ms gives 1.40 hours, or 83.75 minutes for format 3. Locale.US keeps
        // the dot as the decimal mark.
        return String.format(Locale.US, "%.2f", durationMs / (transferFormat == 3 ? 60000.0 : 3600000.0));
    }

    @Override
    public int compareTo(ChronoFlight other) {
        // Sorts by take-off time, earliest first.
        return Long.compare(takeOffTimestamp, other.takeOffTimestamp);
    }

    /**
     * The same flight: the same flight time and take-off time. The details screen may change the
     * airports, and the flight it returns must still find its entry.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChronoFlight)) return false;
        ChronoFlight other = (ChronoFlight) o;
        return flightDuration == other.flightDuration && takeOffTimestamp == other.takeOffTimestamp;
    }

    @Override
    public int hashCode() {
        // Uses only flightDuration, a field that equals compares, so equal flights share a hash.
        return Long.hashCode(flightDuration);
    }

    /**
     * The same flight with the same airports, as kept on the phone.
     */
    public boolean isSimilarTo(ChronoFlight other) {
        // Airport codes are compared with String.equals, so case counts.
        return equals(other) && takeoffAirport.equals(other.takeoffAirport) && landingAirport.equals(other.landingAirport);
    }
}
