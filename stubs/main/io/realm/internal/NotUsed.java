// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm.internal;

/** Thrown by members that only the generated proxy names; nothing calls them at run time. */
public class NotUsed extends UnsupportedOperationException {
    public NotUsed() {
        super("not used by the in-memory stand-in");
    }
}
