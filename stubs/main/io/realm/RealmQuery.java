// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Starts with all stored objects of a class; each equalTo narrows them. */
@SuppressWarnings({"unchecked", "rawtypes"})
public class RealmQuery<E extends RealmModel> {
    private final List<E> matches;

    RealmQuery(List<E> stored) {
        matches = new ArrayList<>(stored);
    }

    public RealmQuery<E> equalTo(String field, long value) {
        return narrow(field, value);
    }

    public RealmQuery<E> equalTo(String field, boolean value) {
        return narrow(field, value);
    }

    private RealmQuery<E> narrow(String field, Object value) {
        matches.removeIf(o -> !value.equals(Realm.get(o, field)));
        return this;
    }

    public long count() {
        return matches.size();
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(matches);
    }

    /** Ascending by field. */
    public RealmResults<E> findAllSorted(String field) {
        matches.sort(Comparator.comparing(o -> (Comparable) Realm.get(o, field)));
        return findAll();
    }
}
