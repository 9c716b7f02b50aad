/*
 * One Item class covers four kinds, and m_7203_ branches on the kind fixed at construction.
 * FLASHLIGHT flips an "on" boolean in the stack's tag, while CAMERA and GUN act only when
 * level.f_46443_ is false, searching near the player and reporting through player.m_5661_. BULLET
 * matches no branch and falls through. Every path ends in InteractionResultHolder.m_19092_ with
 * the held stack and level.f_46443_.
 */
package com.galnolio.stalker_entities;

import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class HorrorItem extends Item {
    public enum Kind { FLASHLIGHT, CAMERA, GUN, BULLET }
    private final Kind kind;

    public HorrorItem(Kind kind, Properties p) {
        super(p);
        this.kind = kind;
    }

    public Kind kind() { return kind; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (kind == Kind.FLASHLIGHT) {
            stack.m_41784_().m_128379_("on", !stack.m_41784_().m_128471_("on"));
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        if (kind == Kind.CAMERA) {
            if (!level.f_46443_) {
                // Only the first AungishEntity the query returns is affected; any others within
                // 24.0 stay.
                List<AungishEntity> nearby = level.m_45976_(AungishEntity.class, player.m_20191_().m_82400_(24.0D));
                if (!nearby.isEmpty()) {
                    nearby.get(0).m_146870_();
                    player.m_5661_(Component.m_237113_("PHOTO CAPTURED — AUNGISH FLED"), true);
                } else {
                    player.m_5661_(Component.m_237113_("CLICK — creature photo saved"), true);
                }
                player.m_36335_().m_41524_(this, 20);
            }
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }
        if (kind == Kind.GUN && !level.f_46443_) {
            int shots = stack.m_41784_().m_128451_("shots");
            // A stored count of zero or less restarts at 6: from 1 a shot stores 0, and the next
            // use reads 0, fires from 6 and stores 5.
            if (shots <= 0) shots = 6;
            if (shots > 0) {
                // The target is whichever living entity, other than the player and passing
                // m_6084_, comes first within 18.0, picked by list order rather than where the
                // player faces; it receives 6.0 through m_6469_.
                Optional<LivingEntity> hit = player.m_9236_().m_6443_(LivingEntity.class,
                        player.m_20191_().m_82400_(18.0D),
                        e -> e != player && e.m_6084_()).stream().findFirst();
                if (hit.isPresent()) {
                    hit.get().m_6469_(player.m_269291_().m_269075_(player), 6.0F);
                    player.m_5661_(Component.m_237113_("HIT — " + (shots - 1) + " shots"), true);
                } else {
                    player.m_5661_(Component.m_237113_("MISS — " + (shots - 1) + " shots"), true);
                }
                stack.m_41784_().m_128405_("shots", shots - 1);
                player.m_5496_(SoundEvents.f_11847_, 1.0F, 0.8F);
                player.m_36335_().m_41524_(this, 8);
            }
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }
}
