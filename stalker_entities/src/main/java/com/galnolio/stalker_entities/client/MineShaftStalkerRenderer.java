/*
 * Draws MineShaftStalkerEntity itself rather than through a living-entity renderer: each frame it
 * turns, flips, scales and shifts a pushed pose, poses the model from the entity's f_267362_
 * values and age plus partialTicks, draws it with the texture from m_5478_ and all four color
 * factors at 1.0, then pops the pose and passes on to super.m_7392_.
 */
package com.galnolio.stalker_entities.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.galnolio.stalker_entities.MineShaftStalkerEntity;
import com.galnolio.stalker_entities.StalkerEntitiesMod;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Quaternionf;

public final class MineShaftStalkerRenderer extends EntityRenderer<MineShaftStalkerEntity> {
    private final MineShaftStalkerModel model;

    public MineShaftStalkerRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new MineShaftStalkerModel(context.m_174023_(MineShaftStalkerModel.LAYER));
        this.f_114477_ = 0.35F;
    }

    @Override
    public void m_7392_(MineShaftStalkerEntity entity, float yaw, float partialTicks, PoseStack pose,
                        MultiBufferSource buffer, int light) {
        // Push and pop limit the turn, the flip out of the model's y-down space and the 0.72 scale
        // to the model; super.m_7392_ runs after the pop, at normal scale.
        pose.m_85836_();
        pose.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180.0F - yaw)));
        pose.m_85841_(-0.72F, -0.72F, 0.72F);
        // This shift follows the negative y scale, so -1.501 model units becomes about +1.08 in
        // the unscaled pose: -0.72 times -1.501.
        pose.m_85837_(0.0D, -1.501D, 0.0D);
        // Head yaw and pitch go in as 0, so the head never turns with netHeadYaw from this
        // renderer.
        model.m_6973_(entity, entity.f_267362_.m_267756_(), entity.f_267362_.m_267731_(),
                entity.f_19797_ + partialTicks, 0.0F, 0.0F);
        model.m_7695_(pose, buffer.m_6299_(RenderType.m_110458_(m_5478_(entity))), light,
                OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTicks, pose, buffer, light);
    }

    @Override
    public ResourceLocation m_5478_(MineShaftStalkerEntity entity) {
        return StalkerEntitiesMod.id("textures/entity/mineshaft_stalker.png");
    }
}
