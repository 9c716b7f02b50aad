/*
 * Client-only mod-bus hook that binds the four stalker entity types to zombie renderers, which
 * keep the stock zombie model and change only the texture returned by m_5478_. Three types share
 * one renderer that returns a fixed path built from an id string. The grotesque stalker's renderer
 * picks its texture on each call from the entity's form value.
 */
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

/** Registers texture-only zombie renderers for the mod's stalker entities. */
@Mod.EventBusSubscriber(modid = "stalker_entities", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientEvents {

    @SubscribeEvent
    public static void renderers(EntityRenderersEvent.RegisterRenderers e) {
        // The captured id fixes each type's texture, e.g. "tormentor" gives
        // textures/entity/stalker/tormentor.png.
        e.registerEntityRenderer(StalkerEntitiesMod.TORMENTOR.get(), c -> new TextureZombieRenderer(c, "tormentor"));
        e.registerEntityRenderer(StalkerEntitiesMod.QUADRUPEDAL_STALKER.get(), c -> new TextureZombieRenderer(c, "quadrupedal_stalker"));
        e.registerEntityRenderer(StalkerEntitiesMod.STALKER_VARIANT.get(), c -> new TextureZombieRenderer(c, "stalker_variant"));
        // This renderer needs only the context, so a constructor reference serves as the provider.
        e.registerEntityRenderer(StalkerEntitiesMod.GROTESQUE_STALKER.get(), GrotesqueStalkerRenderer::new);
    }

    /** Stock zombie renderer with a fixed custom texture per entity. */
    private static final class TextureZombieRenderer extends ZombieRenderer {
        private final ResourceLocation texture;
        TextureZombieRenderer(EntityRendererProvider.Context c, String id) {
            super(c);
            // Built once here, so m_5478_ returns the same instance on every call.
            this.texture = new ResourceLocation("stalker_entities", "textures/entity/stalker/" + id + ".png");
        }
        @Override
        public ResourceLocation m_5478_(Zombie e) { return texture; }
    }

    private static final class GrotesqueStalkerRenderer extends ZombieRenderer {
        GrotesqueStalkerRenderer(EntityRendererProvider.Context context) { super(context); }

        @Override
        public ResourceLocation m_5478_(Zombie entity) {
            String texture = "stalk_1";
            // Entities that are not a GrotesqueStalker, and form values outside 1 to 3, fall back
            // to stalk_1.
            if (entity instanceof StalkerEntitiesMod.GrotesqueStalker stalker) {
                texture = switch (stalker.form()) {
                    case 1 -> "stalk_2";
                    case 2 -> "run_away";
                    case 3 -> "peek_tree";
                    default -> "stalk_1";
                };
            }
            // Built fresh on each call; form 3 yields textures/entity/stalker/peek_tree.png under
            // MOD_ID's namespace.
            return new ResourceLocation(StalkerEntitiesMod.MOD_ID, "textures/entity/stalker/" + texture + ".png");
        }
    }
}
