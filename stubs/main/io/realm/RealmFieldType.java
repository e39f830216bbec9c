// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm;

/** Only the types the generated proxy names. */
public enum RealmFieldType { INTEGER, BOOLEAN, STRING }
