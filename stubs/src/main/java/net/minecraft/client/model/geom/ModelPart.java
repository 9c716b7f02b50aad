// Stand-in for the game's ModelPart: boxes and child parts, each box drawn as six quads.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Quaternionf;

public final class ModelPart {
    private static final int[][] FACES = {{0, 1, 3, 2}, {4, 6, 7, 5}, {0, 4, 5, 1}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 5, 7, 3}};
    private final List<float[]> boxes;
    private final Map<String, ModelPart> children;
    private final PartPose pose;
    public float f_104203_;
    public float f_104204_;

    public ModelPart(List<float[]> boxes, Map<String, ModelPart> children, PartPose pose) {
        this.boxes = boxes;
        this.children = children;
        this.pose = pose;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    public void m_104306_(PoseStack stack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        stack.m_85836_();
        stack.m_85837_(pose.x() / 16.0F, pose.y() / 16.0F, pose.z() / 16.0F);
        // The game's ModelPart also turns by a z rotation; here z is always 0.
        stack.m_252781_(new Quaternionf().rotationZYX(0.0F, f_104204_, f_104203_));
        PoseStack.Pose last = stack.m_85850_();
        // Vertices here get no texture coordinates or normals, unlike the game's cubes.
        for (float[] b : boxes)
            for (int[] face : FACES)
                for (int c : face)
                    buffer.m_252986_(last.m_252922_(), (b[0] + (c & 1) * b[3]) / 16.0F, (b[1] + (c >> 1 & 1) * b[4]) / 16.0F, (b[2] + (c >> 2 & 1) * b[5]) / 16.0F)
                            .m_6122_((int) (red * 255), (int) (green * 255), (int) (blue * 255), (int) (alpha * 255))
                            .m_86008_(overlay).m_85969_(light).m_5752_();
        for (ModelPart child : children.values()) child.m_104306_(stack, buffer, light, overlay, red, green, blue, alpha);
        stack.m_85849_();
    }
}
