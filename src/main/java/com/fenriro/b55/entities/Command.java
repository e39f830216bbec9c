package com.fenriro.b55.entities;

import java.util.UUID;

/**
 * A GATT operation on one characteristic, queued by BluetoothService.requestCommand.
 */
public abstract class Command {
    private final UUID uuid;

    Command(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }
}
