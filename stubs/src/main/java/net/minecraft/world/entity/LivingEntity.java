// Stand-in for the game's LivingEntity: health from its type's attributes, effects, hands, sleep, hurt and death.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import standin.Game;

public abstract class LivingEntity extends Entity {
    private final AttributeSupplier attributes;
    private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new HashMap<>();
    private float health;
    private int swingTime;
    private BlockPos sleepingPos;
    public boolean f_20911_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = DefaultAttributes.getSupplier(type);
        if (attributes == null) throw new IllegalStateException("No attributes registered for " + type);
        health = (float) getAttributeValue(Attributes.f_22276_);
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.getValue(attribute);
    }

    public float getHealth() {
        return health;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        effects.values().removeIf(e -> !e.tick());
        if (f_20911_ && ++swingTime >= 6) f_20911_ = false;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        if (old == null) Game.print("[effect] " + m_19879_() + " " + getName() + " " + effect.getEffect() + " begins");
        // Only a longer duration replaces the old effect here, and true comes back even if nothing
        // changed; the game merges the two and returns false then.
        if (old == null || old.getDuration() < effect.getDuration()) effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hands.getOrDefault(hand, ItemStack.EMPTY);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands.put(hand, stack);
    }

    public void swing() {
        f_20911_ = true;
        swingTime = 0;
    }

    public boolean m_5803_() {
        return sleepingPos != null;
    }

    public void startSleeping(BlockPos bed) {
        sleepingPos = bed;
    }

    public void stopSleeping() {
        sleepingPos = null;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_()) return false;
        health = Math.max(0.0F, health - amount);
        // Removal is immediate; the game plays a death animation and removes the entity after 20
        // ticks.
        if (health <= 0.0F) m_142687_(RemovalReason.KILLED);
        return true;
    }
}
