// Stand-in for the game's ItemCooldowns: ticks left for each item.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> cooldowns = new HashMap<>();

    public void m_41524_(Item item, int ticks) {
        cooldowns.put(item, ticks);
    }

    public boolean isOnCooldown(Item item) {
        return cooldowns.containsKey(item);
    }

    public void tick() {
        cooldowns.replaceAll((item, ticks) -> ticks - 1);
        cooldowns.values().removeIf(ticks -> ticks <= 0);
    }
}
