/*
 * Writes these bytes to a characteristic; the array is stored as passed, not copied.
 */
package com.fenriro.b55.entities;

import java.util.UUID;

public class CommandWrite extends Command {
    private final byte[] data;

    public CommandWrite(UUID uuid, byte[] data) {
        super(uuid);
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
