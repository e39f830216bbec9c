package com.fenriro.b55.entities;

import io.realm.RealmObject;

/**
 * A chrono or lap timer run kept on the phone.
 */
public class RunDB extends RealmObject {
    private boolean isLapTimer;
}
