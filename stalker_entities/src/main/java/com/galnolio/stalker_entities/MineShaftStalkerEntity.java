/*
 * A standalone PathfinderMob rather than a StalkerEntity subtype, built on the same pattern with
 * its own numbers: a faster 1.18 melee speed, a 12.0 look range, a 40.0 threshold in m_6785_, and
 * a repeating STALKER_CHASE sound while its m_5448_ is a Player.
 */
package com.galnolio.stalker_entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class MineShaftStalkerEntity extends PathfinderMob {
    /**
     * Starts at 0, so the first chase sound plays on the first qualifying m_8119_ call.
     */
    private int chaseSoundCooldown;

    public MineShaftStalkerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_();
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.18D, true));
        this.f_21345_.m_25352_(3, new WaterAvoidingRandomStrollGoal(this, 0.55D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 12.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The decrement sits last in the condition, so the countdown pauses whenever
        // level.f_46443_ is true or there is no Player target.
        if (!this.m_9236_().f_46443_ && this.m_5448_() instanceof Player && --this.chaseSoundCooldown <= 0) {
            this.m_5496_(StalkerEntitiesMod.STALKER_CHASE.get(), 0.55F, 0.82F + this.m_217043_().m_188501_() * 0.12F);
            // With one decrement per qualifying call, the sound then repeats every 180 such calls
            // while the chase lasts.
            this.chaseSoundCooldown = 180;
        }
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return distanceToClosestPlayer > 40.0D;
    }
}
