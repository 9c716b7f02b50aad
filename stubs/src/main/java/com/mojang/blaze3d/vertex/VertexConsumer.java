// Stand-in for the game's VertexConsumer: a vertex is its calls up to m_5752_, which ends it.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

@FunctionalInterface
public interface VertexConsumer {
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) { return this; }
    default VertexConsumer m_6122_(int red, int green, int blue, int alpha) { return this; }
    default VertexConsumer m_7421_(float u, float v) { return this; }
    default VertexConsumer m_85969_(int light) { return this; }
    default VertexConsumer m_86008_(int overlay) { return this; }
    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) { return this; }
    void m_5752_();
}
