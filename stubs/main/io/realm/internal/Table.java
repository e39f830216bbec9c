// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm.internal;

/** Named only by the generated proxy; never instantiated. */
public abstract class Table {
    public static final long NO_MATCH = -1;

    public abstract long getNativePtr();
    public abstract String getName();
    public abstract Row getUncheckedRow(long rowIndex);
    public abstract long findFirstLong(long columnIndex, long value);
    public abstract void setLong(long columnIndex, long rowIndex, long value, boolean isDefault);
    public abstract void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault);
    public abstract void setString(long columnIndex, long rowIndex, String value, boolean isDefault);
    public abstract void setNull(long columnIndex, long rowIndex, boolean isDefault);

    /**
     * Realm implements these natively against its table engine; in this stub each one throws
     * NotUsed, including throwDuplicatePrimaryKeyException, instead of Realm's primary-key
     * constraint exception.
     */
    public static long nativeFindFirstInt(long tablePtr, long columnIndex, long value) { throw new NotUsed(); }
    public static void nativeSetLong(long tablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) { throw new NotUsed(); }
    public static void nativeSetBoolean(long tablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) { throw new NotUsed(); }
    public static void nativeSetString(long tablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) { throw new NotUsed(); }
    public static void nativeSetNull(long tablePtr, long columnIndex, long rowIndex, boolean isDefault) { throw new NotUsed(); }
    public static void throwDuplicatePrimaryKeyException(Object value) { throw new NotUsed(); }
}
