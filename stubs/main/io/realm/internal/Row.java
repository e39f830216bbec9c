// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm.internal;

/** Named only by the generated proxy; never implemented. */
public interface Row {
    Table getTable();
    long getIndex();
    long getLong(long columnIndex);
    void setLong(long columnIndex, long value);
    boolean getBoolean(long columnIndex);
    void setBoolean(long columnIndex, boolean value);
    String getString(long columnIndex);
    void setString(long columnIndex, String value);
    void setNull(long columnIndex);
}
