// Stand-in for the game's Player: its profile, cooldowns, and what reaches it.
package net.minecraft.world.entity.player;

import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

import standin.Game;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    protected Player(Level level, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.profile = profile;
    }

    @Override
    public float getEyeHeight() {
        // Fixed here; the game lowers the eye height when the player crouches or swims.
        return 1.62F;
    }

    @Override
    public UUID m_20148_() {
        return profile.getId();
    }

    @Override
    public String getName() {
        return profile.getName();
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    /**
     * actionBar is ignored; the game shows such a message above the hotbar instead of in chat.
     */
    public void m_5661_(Component message, boolean actionBar) {
        Game.print("[" + getName() + "] " + message.getString());
    }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) {
        Game.print("[" + getName() + " hears] " + sound.getLocation());
    }

    /** As in the game, a sound that a player plays on the server reaches those around it, not that player. */
    @Override
    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!m_9236_().f_46443_) Game.print("[sound] " + m_19879_() + " " + getName() + " plays " + sound.getLocation() + ", heard by all but " + getName());
    }

    public SoundSource m_5720_() {
        return SoundSource.PLAYERS;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        cooldowns.tick();
    }
}
