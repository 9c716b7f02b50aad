// Stand-in for the game's CommandSourceStack: the server console as a source.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;

    public CommandSourceStack(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer m_81377_() {
        return server;
    }
}
