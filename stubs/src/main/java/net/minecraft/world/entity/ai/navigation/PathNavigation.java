// Stand-in for the game's PathNavigation: walks straight at an entity, at speed times the mob's movement speed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Entity goal;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    /**
     * Always true, going straight through blocks; the game builds a path and returns false when it
     * finds none.
     */
    public boolean m_5624_(Entity entity, double speed) {
        this.goal = entity;
        this.speed = speed;
        return true;
    }

    public void m_26573_() {
        goal = null;
        mob.setDeltaMovement(Vec3.ZERO);
    }

    public void tick() {
        if (goal == null) return;
        Vec3 to = goal.m_20182_().m_82546_(mob.m_20182_());
        if (to.m_165925_() < 1.0D) {
            m_26573_();
            return;
        }
        double step = speed * mob.getAttributeValue(Attributes.f_22279_) / Math.sqrt(to.m_165925_());
        mob.setDeltaMovement(new Vec3(to.f_82479_ * step, 0.0D, to.f_82481_ * step));
        mob.m_6034_(mob.m_20185_() + mob.m_20184_().f_82479_, mob.m_20186_(), mob.m_20189_() + mob.m_20184_().f_82481_);
    }
}
