// Stand-in for the game's MinecraftServer: one level, its players and the tick.
package net.minecraft.server;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class MinecraftServer {
    public static final long SEED = 20230612L;
    private final PlayerList playerList = new PlayerList();
    private final ServerLevel overworld = new ServerLevel(this, SEED);
    private int tickCount;

    public PlayerList m_6846_() {
        return playerList;
    }

    public int m_129921_() {
        return tickCount;
    }

    public ServerLevel m_129783_() {
        return overworld;
    }

    public void tickServer() {
        tickCount++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        for (Entity entity : List.copyOf(overworld.getAllEntities())) if (!entity.isRemoved()) entity.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
        // Level time moves here, after entities and the end event; in the game it moves before the
        // level's entities tick.
        overworld.tickTime();
    }
}
