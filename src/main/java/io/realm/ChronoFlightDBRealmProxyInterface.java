/*
 * Declares paired realmGet$ and realmSet$ accessors for nine fields of a chrono flight record.
 * These are a local-time flag, four event timestamps, and block and flight durations, all
 * primitives, plus takeoff and landing airports as strings.
 */
package io.realm;

public interface ChronoFlightDBRealmProxyInterface {
    public boolean realmGet$isLocalTime();
    public void realmSet$isLocalTime(boolean value);
    public long realmGet$takeOffTimestamp();
    public void realmSet$takeOffTimestamp(long value);
    public long realmGet$landingTimestamp();
    public void realmSet$landingTimestamp(long value);
    public long realmGet$blockOnTimestamp();
    public void realmSet$blockOnTimestamp(long value);
    public long realmGet$blockOffTimestamp();
    public void realmSet$blockOffTimestamp(long value);
    public long realmGet$blockDuration();
    public void realmSet$blockDuration(long value);
    public long realmGet$flightDuration();
    public void realmSet$flightDuration(long value);
    /**
     * Airport values are object references, so unlike the primitive fields above they can hold
     * null.
     */
    public String realmGet$takeoffAirport();
    public void realmSet$takeoffAirport(String value);
    public String realmGet$landingAirport();
    public void realmSet$landingAirport(String value);
}
