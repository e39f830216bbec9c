// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.NotUsed;
import io.realm.internal.Row;
import java.util.List;

/** Holds what the generated proxy names; the real work is in Realm. */
public abstract class BaseRealm {
    static final ThreadLocal<RealmObjectContext> objectContext = ThreadLocal.withInitial(RealmObjectContext::new);
    final long threadId = Thread.currentThread().getId();

    String getPath() { throw new NotUsed(); }
    void checkIfValid() { throw new NotUsed(); }

    static final class RealmObjectContext {
        void set(BaseRealm realm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) { throw new NotUsed(); }
        BaseRealm getRealm() { throw new NotUsed(); }
        Row getRow() { throw new NotUsed(); }
        ColumnInfo getColumnInfo() { throw new NotUsed(); }
        boolean getAcceptDefaultValue() { throw new NotUsed(); }
        List<String> getExcludeFields() { throw new NotUsed(); }
        void clear() { throw new NotUsed(); }
    }
}
