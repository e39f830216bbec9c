// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm.internal;

/** Named only by the generated proxy. */
public abstract class ColumnInfo {
    protected ColumnInfo(int columnCount) {}

    protected ColumnInfo(ColumnInfo src, boolean mutable) {}

    protected final long addColumnDetails(String columnName, OsObjectSchemaInfo objectSchemaInfo) {
        throw new NotUsed();
    }

    protected abstract ColumnInfo copy(boolean mutable);

    protected abstract void copy(ColumnInfo src, ColumnInfo dst);
}
