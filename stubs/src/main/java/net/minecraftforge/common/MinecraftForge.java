// Stand-in for Forge's MinecraftForge: the Forge bus, made anew for each game.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static IEventBus EVENT_BUS = new EventBus(Event.class);
}
