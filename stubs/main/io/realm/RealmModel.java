// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm;

public interface RealmModel {}
