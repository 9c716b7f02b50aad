/*
 * Client-only wiring for the mod's entities plus a periodic check. On the mod bus it maps twelve
 * entity types to StalkerRenderer and MINESHAFT_STALKER to MineShaftStalkerRenderer, and registers
 * the layer that renderer's model is built from. ForgeEvents, on the Forge bus, runs at the end of
 * each client tick whose m_46467_ is a multiple of 4, showing the M9_BERETTA shot count and
 * enraging AungishEntity instances the player looks at.
 */
package com.galnolio.stalker_entities.client;

import com.galnolio.stalker_entities.AungishEntity;
import com.galnolio.stalker_entities.StalkerEntitiesMod;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "stalker_entities", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class StalkerEntitiesClient {
    @SubscribeEvent
    public static void register(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(StalkerEntitiesMod.STALKER.get(), StalkerRenderer::new);
        event.registerEntityRenderer(StalkerEntitiesMod.SILENT.get(), StalkerRenderer::new);
        event.registerEntityRenderer(StalkerEntitiesMod.DONT_HIDE.get(), StalkerRenderer::new);
        event.registerEntityRenderer(StalkerEntitiesMod.HAND.get(), StalkerRenderer::new);
        event.registerEntityRenderer(StalkerEntitiesMod.YELLING_CREATURE.get(), StalkerRenderer::new);
        event.registerEntityRenderer(StalkerEntitiesMod.BIPEDAL_STALKER.get(), StalkerRenderer::new);
        event.registerEntityRenderer(StalkerEntitiesMod.AUNGISH.get(), StalkerRenderer::new);
        event.registerEntityRenderer(StalkerEntitiesMod.ENTITY_OF_INFLUENCE.get(), StalkerRenderer::new);
        event.registerEntityRenderer(StalkerEntitiesMod.FAKE_DEER.get(), StalkerRenderer::new);
        event.registerEntityRenderer(StalkerEntitiesMod.UNHAPPY.get(), StalkerRenderer::new);
        event.registerEntityRenderer(StalkerEntitiesMod.DOCTOR.get(), StalkerRenderer::new);
        event.registerEntityRenderer(StalkerEntitiesMod.CAVE_STALKER.get(), StalkerRenderer::new);
        // This renderer fetches MineShaftStalkerModel.LAYER from its context, so it depends on the
        // registration in layers below.
        event.registerEntityRenderer(StalkerEntitiesMod.MINESHAFT_STALKER.get(), MineShaftStalkerRenderer::new);
    }

    @SubscribeEvent
    public static void layers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(MineShaftStalkerModel.LAYER, MineShaftStalkerModel::createBodyLayer);
    }

    @Mod.EventBusSubscriber(modid = "stalker_entities", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static final class ForgeEvents {
        @SubscribeEvent
        public static void clientTick(TickEvent.ClientTickEvent event) {
            // Skips the START phase so the body runs once per tick.
            if (event.phase != TickEvent.Phase.END) return;
            Minecraft mc = Minecraft.m_91087_();
            // With m_46467_ at 8 the check runs, from 9 to 11 it returns, at 12 it runs again.
            if (mc.f_91073_ == null || mc.f_91074_ == null || mc.f_91073_.m_46467_() % 4L != 0L) return;

            if (mc.f_91074_.m_21205_().m_41720_() == StalkerEntitiesMod.M9_BERETTA.get()) {
                // When m_41782_ is false the count shows as 6; otherwise the stored "shots" value
                // shows unchanged, so a stored 0 reads [0 / 6].
                int shots = mc.f_91074_.m_21205_().m_41782_() ? mc.f_91074_.m_21205_().m_41784_().m_128451_("shots") : 0;
                if (shots == 0 && !mc.f_91074_.m_21205_().m_41782_()) {
                    shots = 6;
                }
                mc.f_91074_.m_5661_(Component.m_237113_("M9 BERETTA  [" + shots + " / 6]"), true);
            }

            // Enrage any Aungish the player is looking almost straight at
            Vec3 look = mc.f_91074_.m_20252_(1.0F);
            for (AungishEntity entity : mc.f_91073_.m_45976_(AungishEntity.class, mc.f_91074_.m_20191_().m_82400_(24.0D))) {
                Vec3 toEntity = entity.m_146892_().m_82546_(mc.f_91074_.m_146892_());
                // The first condition keeps m_82541_ from being applied to a toEntity whose
                // m_82556_ is zero, as when the two m_146892_ points coincide.
                if (toEntity.m_82556_() > 0.0D && look.m_82526_(toEntity.m_82541_()) > 0.965D) {
                    entity.setEnraged(true);
                    // Sent for every matching entity on every qualifying tick, so it repeats each
                    // fourth tick while the condition holds.
                    mc.f_91074_.m_5661_(Component.m_237113_("STOP LOOKING AT ME."), true);
                }
            }
        }
    }
}
