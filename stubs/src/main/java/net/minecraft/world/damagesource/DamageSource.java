// Stand-in for the game's DamageSource: passed along to hurt; nothing reads it here.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    public DamageSource(Entity attacker) {
    }
}
