// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm.internal;

/** Named only by the generated proxy; never instantiated. */
public abstract class OsSchemaInfo {
    public abstract OsObjectSchemaInfo getObjectSchemaInfo(String className);
}
