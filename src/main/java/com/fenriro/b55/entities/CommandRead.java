/*
 * Reads a characteristic once; a successful value is broadcast.
 */
package com.fenriro.b55.entities;

import java.util.UUID;

public class CommandRead extends Command {
    public CommandRead(UUID uuid) {
        super(uuid);
    }
}
