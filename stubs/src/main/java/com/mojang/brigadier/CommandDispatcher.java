// Stand-in for Brigadier's CommandDispatcher: literal commands only.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

public class CommandDispatcher<S> {
    private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

    /** A literal registered again takes the command given last, as Brigadier merges nodes. */
    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command);
    }

    public int execute(String input, S source) {
        LiteralArgumentBuilder<S> command = commands.get(input.trim());
        // As in Brigadier, a command whose requirement the source fails is unknown to it.
        if (command == null || !command.getRequirement().test(source)) throw new IllegalArgumentException("Unknown command: " + input);
        return command.getCommand().run(new CommandContext<>(source));
    }
}
