package com.galnolio.stalker_entities.client;

import com.galnolio.stalker_entities.StalkerEntitiesMod;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ZombieRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-only, on the mod bus, where renderer registration events are posted.
 */
@Mod.EventBusSubscriber(modid = StalkerEntitiesMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientEvents {
    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(StalkerEntitiesMod.GROTESQUE_STALKER.get(), StalkerRenderer::new);
    }

    private static final class StalkerRenderer extends ZombieRenderer {
        StalkerRenderer(EntityRendererProvider.Context context) { super(context); }

        @Override
        public ResourceLocation m_5478_(Zombie entity) {
            String texture = "stalk_1";
            if (entity instanceof StalkerEntitiesMod.GrotesqueStalker stalker) {
                texture = switch (stalker.form()) {
                    case 1 -> "stalk_2";
                    case 2 -> "run_away";
                    case 3 -> "peek_tree";
                    default -> "stalk_1";
                };
            }
            // Textures resolve under the mod namespace in textures/entity/stalker/.
            return new ResourceLocation(StalkerEntitiesMod.MOD_ID, "textures/entity/stalker/" + texture + ".png");
        }
    }
}
