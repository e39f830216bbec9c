// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm.internal;

import io.realm.RealmFieldType;

/** Named only by the generated proxy, whose class initializer builds one, so the Builder does not throw. */
public final class OsObjectSchemaInfo {
    public static final class Builder {
        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {}

        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo();
        }
    }
}
