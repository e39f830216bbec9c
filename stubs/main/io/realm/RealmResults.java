// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Removes these objects from the store; needs an open transaction. */
    public void deleteAllFromRealm() {
        Realm.checkInTransaction();
        for (E item : items) Realm.delete(item);
        items.clear();
    }
}
