// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm.internal;

/** Named only by the generated proxy. */
public final class OsObject {
    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        throw new NotUsed();
    }
}
