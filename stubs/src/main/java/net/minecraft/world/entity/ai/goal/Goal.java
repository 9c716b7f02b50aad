// Stand-in for the game's Goal: runs each tick of its mob; does nothing unless it says so.
package net.minecraft.world.entity.ai.goal;

public abstract class Goal {
    public void tick() {
    }
}
