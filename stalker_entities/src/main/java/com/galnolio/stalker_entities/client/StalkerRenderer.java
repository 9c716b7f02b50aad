/*
 * Renders each stalker-family entity as a flat textured quad, picking its image by entity type.
 * The render method builds four vertices around the origin, and the texture lookup decides which
 * file they sample. Some types animate or vary: one cycles frames over time, one picks a
 * per-entity variant, and one switches image by state.
 */
package com.galnolio.stalker_entities.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.galnolio.stalker_entities.AungishEntity;
import com.galnolio.stalker_entities.StalkerEntitiesMod;
import com.galnolio.stalker_entities.StalkerEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public final class StalkerRenderer extends EntityRenderer<StalkerEntity> {
  public StalkerRenderer(EntityRendererProvider.Context c) { super(c); this.f_114477_ = 0.0F; }
  /**
   * Resolves names inside the stalker subfolder, such as textures/entity/stalker/silent.png.
   */
  private static ResourceLocation texture(String n) { return new ResourceLocation("stalker_entities", "textures/entity/stalker/" + n + ".png"); }
  /**
   * Resolves names directly under textures/entity/, with no subfolder.
   */
  private static ResourceLocation direct(String n) { return new ResourceLocation("stalker_entities", "textures/entity/" + n + ".png"); }
  // Draws the texture on a single quad that always faces the camera
  @Override public void m_7392_(StalkerEntity e, float y, float pt, PoseStack p, MultiBufferSource b, int l) {
    p.m_85836_(); p.m_85837_(0, 1.05, 0); p.m_252781_(this.f_114476_.m_253208_()); p.m_85841_(1.7F, 2.7F, 1F);
    VertexConsumer v = b.m_6299_(RenderType.m_110458_(this.m_5478_(e)));
    PoseStack.Pose q=p.m_85850_();
    // Corners span -0.5 to 0.5, so the quad is a unit square centred on the origin before the pose
    // changes above. V is 0 on the upper edge, so the texture draws upright. Every corner shares
    // white colour, light l and normal (0,0,1).
    v.m_252986_(q.m_252922_(), -0.5F,-0.5F,0).m_6122_(255,255,255,255).m_7421_(0,1).m_85969_(l).m_86008_(OverlayTexture.f_118083_).m_252939_(q.m_252943_(),0,0,1).m_5752_();
    v.m_252986_(q.m_252922_(), 0.5F,-0.5F,0).m_6122_(255,255,255,255).m_7421_(1,1).m_85969_(l).m_86008_(OverlayTexture.f_118083_).m_252939_(q.m_252943_(),0,0,1).m_5752_();
    v.m_252986_(q.m_252922_(), 0.5F,0.5F,0).m_6122_(255,255,255,255).m_7421_(1,0).m_85969_(l).m_86008_(OverlayTexture.f_118083_).m_252939_(q.m_252943_(),0,0,1).m_5752_();
    v.m_252986_(q.m_252922_(), -0.5F,0.5F,0).m_6122_(255,255,255,255).m_7421_(0,0).m_85969_(l).m_86008_(OverlayTexture.f_118083_).m_252939_(q.m_252943_(),0,0,1).m_5752_();
    p.m_85849_();
  }
  @Override public ResourceLocation m_5478_(StalkerEntity e) {
    // An enraged AungishEntity gets aungish_2. Any other entity of this type gets aungish_1.
    if (e.m_6095_() == StalkerEntitiesMod.AUNGISH.get()) return direct("aungish_" + ((e instanceof AungishEntity a && a.isEnraged()) ? 2 : 1));
    // Cycles through three frames every 8 ticks, offset per entity
    if (e.m_6095_() == StalkerEntitiesMod.BIPEDAL_STALKER.get()) return texture("bipedal_stalker_" + (((e.f_19797_/8+e.m_19879_())%3)+1));
    // Unlisted types fall back to stalker_all.
    String n = e.m_6095_() == StalkerEntitiesMod.ENTITY_OF_INFLUENCE.get() ? "entity_of_influence" : e.m_6095_() == StalkerEntitiesMod.FAKE_DEER.get() ? "fake_deer" : e.m_6095_() == StalkerEntitiesMod.UNHAPPY.get() ? "unhappy" : e.m_6095_() == StalkerEntitiesMod.DOCTOR.get() ? "doctor" : e.m_6095_() == StalkerEntitiesMod.CAVE_STALKER.get() ? "cave_stalker" : e.m_6095_() == StalkerEntitiesMod.SILENT.get() ? "silent" : e.m_6095_() == StalkerEntitiesMod.DONT_HIDE.get() ? "dont_hide" : e.m_6095_() == StalkerEntitiesMod.HAND.get() ? "hand_1" : "stalker_all";
    // Returns before the folder choice below, giving variants 1 to 5. For example, 12%5=2 selects
    // yelling_creature_3.
    if (e.m_6095_() == StalkerEntitiesMod.YELLING_CREATURE.get()) return new ResourceLocation("stalker_entities", "textures/entity/yelling_creature/yelling_creature_" + ((e.m_19879_()%5)+1) + ".png");
    // These five types use direct paths. Silent, dont_hide, hand_1 and stalker_all come from the
    // stalker subfolder.
    return (e.m_6095_() == StalkerEntitiesMod.ENTITY_OF_INFLUENCE.get() || e.m_6095_() == StalkerEntitiesMod.FAKE_DEER.get() || e.m_6095_() == StalkerEntitiesMod.UNHAPPY.get() || e.m_6095_() == StalkerEntitiesMod.DOCTOR.get() || e.m_6095_() == StalkerEntitiesMod.CAVE_STALKER.get()) ? direct(n) : texture(n);
  }
}
