// Stand-in for the game's SoundEvents: the ones the mod plays, labelled by their runtime names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent f_11847_ = SoundEvent.m_262824_(new ResourceLocation("f_11847_"));
    public static final SoundEvent f_11983_ = SoundEvent.m_262824_(new ResourceLocation("f_11983_"));
    public static final SoundEvent f_215771_ = SoundEvent.m_262824_(new ResourceLocation("f_215771_"));
    public static final Holder<SoundEvent> f_12209_ = new Holder<>(SoundEvent.m_262824_(new ResourceLocation("f_12209_")));
}
