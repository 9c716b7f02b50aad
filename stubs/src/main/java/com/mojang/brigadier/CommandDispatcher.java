// Stand-in for Brigadier's CommandDispatcher: literal commands only.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final Map<String, Command<S>> commands = new HashMap<>();

    /** A literal registered again takes the command given last, as Brigadier merges nodes. */
    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command.getCommand());
    }

    public int execute(String input, S source) {
        Command<S> command = commands.get(input.trim());
        if (command == null) throw new IllegalArgumentException("Unknown command: " + input);
        return command.run(new CommandContext<>(source));
    }
}
