// Stand-in for the game's MobEffects: those the mod gives.
package net.minecraft.world.effect;

public final class MobEffects {
    public static final MobEffect f_19611_ = new MobEffect("night_vision");
    public static final MobEffect f_19604_ = new MobEffect("nausea");
}
