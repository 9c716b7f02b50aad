// Stand-in for the game's CommandSourceStack: the server console or a player as a source, with its permission level.
package net.minecraft.commands;

import net.minecraft.server.MinecraftServer;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final int permission;

    public CommandSourceStack(MinecraftServer server, int permission) {
        this.server = server;
        this.permission = permission;
    }

    public MinecraftServer m_81377_() {
        return server;
    }

    public boolean m_6761_(int level) {
        return permission >= level;
    }
}
