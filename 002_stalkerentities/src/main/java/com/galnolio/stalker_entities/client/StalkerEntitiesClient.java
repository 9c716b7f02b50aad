/*
 * Binds one billboard renderer to all four entity types on the client only, leaving texture choice
 * to the renderer. A type added to the mod needs its own line here or it gets no renderer.
 */
package com.galnolio.stalker_entities.client;

import com.galnolio.stalker_entities.StalkerEntitiesMod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = StalkerEntitiesMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class StalkerEntitiesClient {

    @SubscribeEvent
    public static void register(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(StalkerEntitiesMod.STALKER.get(), StalkerRenderer::new);
        event.registerEntityRenderer(StalkerEntitiesMod.SILENT.get(), StalkerRenderer::new);
        event.registerEntityRenderer(StalkerEntitiesMod.DONT_HIDE.get(), StalkerRenderer::new);
        event.registerEntityRenderer(StalkerEntitiesMod.HAND.get(), StalkerRenderer::new);
    }
}
