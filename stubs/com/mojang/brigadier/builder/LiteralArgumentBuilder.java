// Stand-in for Brigadier's LiteralArgumentBuilder: a command's name and what it executes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;

public record LiteralArgumentBuilder<S>(String literal, Command<S> command) {
    /**
     * Returns a new builder; Brigadier's returns itself.
     */
    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        return new LiteralArgumentBuilder<>(literal, command);
    }
}
