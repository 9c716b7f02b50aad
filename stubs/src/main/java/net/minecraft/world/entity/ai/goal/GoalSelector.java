// Stand-in for the game's GoalSelector: ticks its goals in priority order.
package net.minecraft.world.entity.ai.goal;

import java.util.Map;
import java.util.TreeMap;
import java.util.ArrayList;
import java.util.List;

public class GoalSelector {
    private final Map<Integer, List<Goal>> goals = new TreeMap<>();

    public void m_25352_(int priority, Goal goal) {
        goals.computeIfAbsent(priority, p -> new ArrayList<>()).add(goal);
    }

    public void tick() {
        goals.values().forEach(list -> list.forEach(Goal::tick));
    }
}
