/*
 * Adds a walking sway to the local player's camera each time camera angles are computed: roll
 * follows a sine of f_19787_ and pitch its absolute cosine, both scaled by how far f_19787_ has
 * moved past f_19867_.
 */
package com.galnolio.stalker_entities.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stalker_entities", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class CameraBobbing {
    private CameraBobbing() {
    }

    @SubscribeEvent
    public static void angle(ViewportEvent.ComputeCameraAngles event) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || player.m_20159_() || player.m_5833_()) {
            return;
        }

        // Capped at 1.0, so roll gains at most 0.80 and pitch at most 0.55; at 0.01 or below
        // nothing is added.
        float speed = Math.min(1.0F, player.f_19787_ - player.f_19867_);
        if (speed <= 0.01F) {
            return;
        }

        float walkTime = player.f_19787_ * 0.90F;
        event.setRoll(event.getRoll() + (float) Math.sin(walkTime * 0.50F) * speed * 0.80F);
        event.setPitch(event.getPitch() + (float) Math.abs(Math.cos(walkTime)) * speed * 0.55F);
    }
}
