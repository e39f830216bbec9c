package com.fenriro.b55.services;

import io.realm.Realm;

/**
 * Entry point to the app's Realm; callers close the instance they get.
 */
public class DB {
    public static Realm getInstance() {
        return Realm.getDefaultInstance();
    }
}
