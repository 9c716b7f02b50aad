// Stand-in for the game's ServerLevel: the one level of the server.
package net.minecraft.server.level;

import java.util.ArrayList;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, long seed) {
        super(false, RandomSource.create(seed), new ArrayList<>());
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }
}
