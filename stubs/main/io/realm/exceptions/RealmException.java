// Stand-in for Realm (in-memory, because Realm's native engine can't load on a JVM).
package io.realm.exceptions;

public class RealmException extends RuntimeException {
    public RealmException(String message) {
        super(message);
    }
}
