/*
 * Turns a characteristic's notifications on (true) or off (false) by writing its configuration
 * descriptor.
 */
package com.fenriro.b55.entities;

import java.util.UUID;

public class CommandNotification extends Command {
    private final boolean enable;

    public CommandNotification(UUID uuid, boolean enable) {
        super(uuid);
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
