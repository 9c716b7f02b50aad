/*
 * Base mob whose behaviour varies by entity type: m_8119_ and m_6469_ compare m_6095_ with
 * registered types, so YELLING_CREATURE instances play a periodic sound and ENTITY_OF_INFLUENCE
 * instances skip super.m_6469_. Apart from that, every instance shares one goal set, the 64.0
 * threshold in m_6785_ and attributes from Mob.m_21552_; AungishEntity extends it.
 */
package com.galnolio.stalker_entities;

import net.minecraft.world.damagesource.DamageSource;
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

public class StalkerEntity extends PathfinderMob {
    /**
     * Starts at 200, so a yelling creature first sounds after 200 qualifying m_8119_ calls, then
     * every 400.
     */
    private int yellCooldown = 200;

    protected StalkerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_();
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(4, new LookAtPlayerGoal(this, Player.class, 16.0F));
        this.f_21345_.m_25352_(5, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Only YELLING_CREATURE counts down, and only when level.f_46443_ is false; for every
        // other type yellCooldown stays at 200.
        if (!this.m_9236_().f_46443_ && this.m_6095_() == StalkerEntitiesMod.YELLING_CREATURE.get() && --this.yellCooldown <= 0) {
            this.m_5496_(StalkerEntitiesMod.YELLING_CREATURE_SOUND.get(), 0.7F, 0.95F + this.m_217043_().m_188501_() * 0.10F);
            this.yellCooldown = 400;
        }
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return distanceToClosestPlayer > 64.0D;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The entity of influence reports the hit but never takes damage
        if (this.m_6095_() == StalkerEntitiesMod.ENTITY_OF_INFLUENCE.get()) return true;
        // Every other type gets the inherited handling and its return value.
        return super.m_6469_(source, amount);
    }
}
