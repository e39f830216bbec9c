// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm;

import io.realm.annotations.PrimaryKey;
import io.realm.internal.NotUsed;
import io.realm.internal.Table;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** Keeps copies of the objects of each class in a static store shared by all instances. */
@SuppressWarnings("unchecked")
public class Realm extends BaseRealm {
    private static final Map<Class<?>, List<?>> STORE = new HashMap<>();
    private static boolean inTransaction;

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(objects(clazz));
    }

    public void beginTransaction() {
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    /** Nothing to release. */
    public void close() {}

    /** Stores a copy of object and returns that stored copy. */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkInTransaction();
        E copy = copyInto(object, null);
        objects(object.getClass()).add(copy);
        return copy;
    }

    /** Overwrites the stored object with the same @PrimaryKey value, else stores a copy. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        String key = null;
        for (Field f : object.getClass().getDeclaredFields()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) key = f.getName();
        }
        if (key == null) throw new IllegalArgumentException(object.getClass() + " has no @PrimaryKey");
        for (Object stored : objects(object.getClass())) {
            if (Objects.equals(get(stored, key), get(object, key))) return copyInto(object, (E) stored);
        }
        return copyToRealm(object);
    }

    static <E> List<E> objects(Class<?> clazz) {
        return (List<E>) STORE.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    static void delete(Object object) {
        checkInTransaction();
        objects(object.getClass()).removeIf(o -> o == object);
    }

    static void checkInTransaction() {
        if (!inTransaction) throw new IllegalStateException("Realm data can only be changed inside a transaction.");
    }

    static Object get(Object object, String field) {
        try {
            Field f = object.getClass().getDeclaredField(field);
            f.setAccessible(true);
            return f.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field '" + field + "' in " + object.getClass(), e);
        }
    }

    /** Copies every instance field of from into to (a new no-arg instance if to is null). */
    private static <E> E copyInto(E from, E to) {
        try {
            if (to == null) {
                Constructor<?> c = from.getClass().getDeclaredConstructor();
                c.setAccessible(true);
                to = (E) c.newInstance();
            }
            for (Field f : from.getClass().getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers())) continue;
                f.setAccessible(true);
                f.set(to, f.get(from));
            }
            return to;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // Named only by the generated proxy.
    Table getTable(Class<? extends RealmModel> clazz) { throw new NotUsed(); }
    RealmSchema getSchema() { throw new NotUsed(); }
    <E extends RealmModel> E createObjectInternal(Class<E> clazz, Object primaryKeyValue, boolean acceptDefaultValue, List<String> excludeFields) { throw new NotUsed(); }
}
