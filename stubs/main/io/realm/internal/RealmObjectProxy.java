// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm.internal;

import io.realm.ProxyState;
import io.realm.RealmModel;

/** Implemented only by the generated proxy. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();

    ProxyState<?> realmGet$proxyState();

    final class CacheData<E extends RealmModel> {
        public int minDepth;
        public final E object;

        public CacheData(int minDepth, E object) {
            this.minDepth = minDepth;
            this.object = object;
        }
    }
}
