// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm;

import io.realm.internal.NotUsed;
import io.realm.internal.Row;
import java.util.List;

/** Named only by the generated proxy. */
public final class ProxyState<E extends RealmModel> {
    ProxyState(E model) { throw new NotUsed(); }
    void setConstructionFinished() { throw new NotUsed(); }
    boolean isUnderConstruction() { throw new NotUsed(); }
    BaseRealm getRealm$realm() { throw new NotUsed(); }
    void setRealm$realm(BaseRealm realm) { throw new NotUsed(); }
    Row getRow$realm() { throw new NotUsed(); }
    void setRow$realm(Row row) { throw new NotUsed(); }
    boolean getAcceptDefaultValue$realm() { throw new NotUsed(); }
    void setAcceptDefaultValue$realm(boolean acceptDefaultValue) { throw new NotUsed(); }
    void setExcludeFields$realm(List<String> excludeFields) { throw new NotUsed(); }
}
