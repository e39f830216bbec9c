// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm;

import io.realm.internal.NotUsed;

public abstract class RealmObject implements RealmModel {
    /** Removes this (stored) object from the store; needs an open transaction. */
    public final void deleteFromRealm() {
        Realm.delete(this);
    }

    /** Named only by the generated proxy. */
    public static boolean isValid(RealmModel object) {
        throw new NotUsed();
    }
}
