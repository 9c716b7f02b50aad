/*
 * Draws each entity as one flat textured quad turned toward the camera instead of a model,
 * choosing the texture from the entity's registered type. The quad is a unit square sized through
 * the pose stack, so resizing only needs the scale values.
 */
package com.galnolio.stalker_entities.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.galnolio.stalker_entities.StalkerEntitiesMod;
import com.galnolio.stalker_entities.StalkerEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

public final class StalkerRenderer extends EntityRenderer<StalkerEntity> {

    public StalkerRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.f_114477_ = 0.0F;
    }

    private static ResourceLocation texture(String name) {
        return new ResourceLocation(StalkerEntitiesMod.MOD_ID, "textures/entity/stalker/" + name + ".png");
    }

    @Override
    public void m_7392_(StalkerEntity entity, float entityYaw, float partialTick, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        // Push and pop must stay paired so the translate, rotate and scale reach only this
        // entity's quad.
        poseStack.m_85836_();
        poseStack.m_85837_(0.0D, 1.05D, 0.0D);
        // Billboard quad that always faces the camera
        poseStack.m_252781_(this.f_114476_.m_253208_());
        // The unit quad spans -0.5 to 0.5, so after scaling it is 1.7 wide and 2.7 tall; centered
        // 1.05 up, it reaches from -0.3 to 2.4 above the entity's origin.
        poseStack.m_85841_(1.7F, 2.7F, 1.0F);

        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(this.m_5478_(entity)));
        PoseStack.Pose pose = poseStack.m_85850_();
        float half = 0.5F;

        // Bottom corners take v=1 and top corners v=0 so the image stands upright; corners run
        // bottom-left, bottom-right, top-right, top-left, all opaque white.
        vertexConsumer.m_252986_(pose.m_252922_(), -half, -0.5F, 0.0F).m_6122_(255, 255, 255, 255)
                .m_7421_(0.0F, 1.0F).m_85969_(packedLight).m_86008_(OverlayTexture.f_118083_).m_252939_(pose.m_252943_(), 0.0F, 0.0F, 1.0F).m_5752_();
        vertexConsumer.m_252986_(pose.m_252922_(), half, -0.5F, 0.0F).m_6122_(255, 255, 255, 255)
                .m_7421_(1.0F, 1.0F).m_85969_(packedLight).m_86008_(OverlayTexture.f_118083_).m_252939_(pose.m_252943_(), 0.0F, 0.0F, 1.0F).m_5752_();
        vertexConsumer.m_252986_(pose.m_252922_(), half, 0.5F, 0.0F).m_6122_(255, 255, 255, 255)
                .m_7421_(1.0F, 0.0F).m_85969_(packedLight).m_86008_(OverlayTexture.f_118083_).m_252939_(pose.m_252943_(), 0.0F, 0.0F, 1.0F).m_5752_();
        vertexConsumer.m_252986_(pose.m_252922_(), -half, 0.5F, 0.0F).m_6122_(255, 255, 255, 255)
                .m_7421_(0.0F, 0.0F).m_85969_(packedLight).m_86008_(OverlayTexture.f_118083_).m_252939_(pose.m_252943_(), 0.0F, 0.0F, 1.0F).m_5752_();

        poseStack.m_85849_();
    }

    @Override
    public ResourceLocation m_5478_(StalkerEntity entity) {
        // STALKER, and any unlisted type, falls back to "stalker_all"; SILENT resolves to
        // stalker_entities:textures/entity/stalker/silent.png.
        String variant = entity.m_6095_() == StalkerEntitiesMod.SILENT.get() ? "silent"
                : entity.m_6095_() == StalkerEntitiesMod.DONT_HIDE.get() ? "dont_hide"
                : entity.m_6095_() == StalkerEntitiesMod.HAND.get() ? "hand_1"
                : "stalker_all";
        return texture(variant);
    }
}
