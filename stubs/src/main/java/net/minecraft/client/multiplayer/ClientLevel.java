// Stand-in for the game's ClientLevel: shows the server level's entities and game time.
package net.minecraft.client.multiplayer;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Level server;

    public ClientLevel(Level server) {
        super(true, RandomSource.create(server.f_46441_.nextLong()), server.getAllEntities());
        this.server = server;
    }

    @Override
    public long m_46467_() {
        return server.m_46467_();
    }
}
