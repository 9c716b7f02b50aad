/*
 * Defines and poses the mine-shaft stalker's cube model. createBodyLayer builds a body with the
 * head, both arms and both legs as its children, sized 64 by 32, and the constructor fetches those
 * parts by the same string names, so a rename must change both places. m_6973_ overwrites the
 * parts' f_104203_ and f_104204_ on every call, and m_7695_ passes all its arguments on to
 * root.m_104306_.
 */
package com.galnolio.stalker_entities.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.galnolio.stalker_entities.MineShaftStalkerEntity;
import com.galnolio.stalker_entities.StalkerEntitiesMod;

import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.util.Mth;

public final class MineShaftStalkerModel extends HierarchicalModel<MineShaftStalkerEntity> {
    /**
     * StalkerEntitiesClient registers createBodyLayer under this key, and MineShaftStalkerRenderer
     * passes it to context.m_174023_ to get the root part.
     */
    public static final ModelLayerLocation LAYER = new ModelLayerLocation(
            StalkerEntitiesMod.id("mineshaft_stalker"), "main");

    private final ModelPart root;
    private final ModelPart body;
    private final ModelPart head;
    private final ModelPart armL;
    private final ModelPart armR;
    private final ModelPart legL;
    private final ModelPart legR;

    public MineShaftStalkerModel(ModelPart root) {
        this.root = root;
        this.body = root.m_171324_("body");
        // The head and limbs are children of body, not root, so they move with whatever pose body
        // has.
        this.head = body.m_171324_("head");
        this.armL = body.m_171324_("arm_l");
        this.armR = body.m_171324_("arm_r");
        this.legL = body.m_171324_("leg_l");
        this.legR = body.m_171324_("leg_r");
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();
        PartDefinition body = root.m_171599_("body", CubeListBuilder.m_171558_()
                .m_171514_(0, 0).m_171481_(-5.0F, -7.0F, -3.0F, 10.0F, 12.0F, 6.0F), PartPose.m_171419_(0.0F, 10.0F, 0.0F));
        body.m_171599_("head", CubeListBuilder.m_171558_()
                .m_171514_(0, 18).m_171481_(-5.0F, -5.0F, -4.0F, 10.0F, 8.0F, 8.0F), PartPose.m_171419_(0.0F, -7.0F, -1.0F));
        body.m_171599_("arm_l", CubeListBuilder.m_171558_()
                .m_171514_(36, 0).m_171481_(-2.0F, -1.0F, -2.0F, 4.0F, 12.0F, 4.0F), PartPose.m_171419_(6.0F, -1.0F, 0.0F));
        // The arms share one cube definition and differ only in x position, 6 versus -6; the legs
        // likewise use 3 and -3.
        body.m_171599_("arm_r", CubeListBuilder.m_171558_()
                .m_171514_(36, 0).m_171481_(-2.0F, -1.0F, -2.0F, 4.0F, 12.0F, 4.0F), PartPose.m_171419_(-6.0F, -1.0F, 0.0F));
        body.m_171599_("leg_l", CubeListBuilder.m_171558_()
                .m_171514_(52, 0).m_171481_(-2.0F, 0.0F, -2.0F, 4.0F, 11.0F, 4.0F), PartPose.m_171419_(3.0F, 5.0F, 0.0F));
        body.m_171599_("leg_r", CubeListBuilder.m_171558_()
                .m_171514_(52, 0).m_171481_(-2.0F, 0.0F, -2.0F, 4.0F, 11.0F, 4.0F), PartPose.m_171419_(-3.0F, 5.0F, 0.0F));
        return LayerDefinition.m_171565_(mesh, 64, 32);
    }

    @Override
    public ModelPart m_142109_() {
        return root;
    }

    @Override
    public void m_6973_(MineShaftStalkerEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                        float netHeadYaw, float headPitch) {
        body.f_104203_ = 0.55F;
        head.f_104203_ = 0.25F;
        // Converts degrees to radians and keeps 70 percent: a netHeadYaw of 90 gives about 1.10,
        // though MineShaftStalkerRenderer passes 0.
        head.f_104204_ = netHeadYaw * ((float) Math.PI / 180.0F) * 0.7F;

        // The arms move with age rather than walking, in opposite directions around -1.05: a swing
        // of 0.32 puts armL at -0.73 and armR at -1.37.
        float swing = Mth.m_14089_(ageInTicks * 0.32F) * 0.32F;
        armL.f_104203_ = -1.05F + swing;
        armR.f_104203_ = -1.05F - swing;
        legL.f_104203_ = Mth.m_14089_(limbSwing * 0.8F) * limbSwingAmount * 0.65F;
        // The right leg's argument is the left's shifted by π; with limbSwingAmount 0 both legs
        // sit at 0 whatever limbSwing is.
        legR.f_104203_ = Mth.m_14089_(limbSwing * 0.8F + (float) Math.PI) * limbSwingAmount * 0.65F;
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float red, float green,
                        float blue, float alpha) {
        root.m_104306_(pose, buffer, light, overlay, red, green, blue, alpha);
    }
}
