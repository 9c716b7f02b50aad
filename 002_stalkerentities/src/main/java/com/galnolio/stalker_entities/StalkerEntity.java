/*
 * Defines the single mob class behind all four registered types: it keeps afloat, chases and
 * melee-attacks the nearest player, otherwise wanders and looks around, and starts from the plain
 * mob attributes that registration extends.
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
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class StalkerEntity extends PathfinderMob {

    /**
     * Protected, yet reachable, since registration in the same package refers to it as
     * StalkerEntity::new.
     */
    protected StalkerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_();
    }

    /**
     * Lower numbers win when goals compete, so floating beats attacking and attacking beats
     * strolling; the target goal picks the nearest player that the attack goal pursues.
     */
    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.15D, true));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 24.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }
}
