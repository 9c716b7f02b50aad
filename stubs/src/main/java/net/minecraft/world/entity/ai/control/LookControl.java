// Stand-in for the game's LookControl: turns the mob to face an entity's eyes at once.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float maxYaw, float maxPitch) {
        Vec3 to = entity.m_146892_().m_82546_(mob.m_146892_());
        mob.setRot((float) Math.toDegrees(Math.atan2(-to.f_82479_, to.f_82481_)),
                (float) -Math.toDegrees(Math.atan2(to.f_82480_, Math.sqrt(to.m_165925_()))));
    }
}
