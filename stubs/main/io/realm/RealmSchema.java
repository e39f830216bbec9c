// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm;

import io.realm.internal.ColumnInfo;

/** Named only by the generated proxy; never instantiated. */
public abstract class RealmSchema {
    abstract ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz);
}
