// Stand-in for the game's EntityRenderDispatcher: the camera's orientation.
package net.minecraft.client.renderer.entity;

import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    private final Quaternionf cameraOrientation = new Quaternionf();

    /**
     * The game has no setCamera; its dispatcher copies this orientation from the Camera.
     */
    public void setCamera(float yaw, float pitch, float roll) {
        cameraOrientation.rotationYXZ((float) Math.toRadians(-yaw), (float) Math.toRadians(pitch), (float) Math.toRadians(roll));
    }

    public Quaternionf m_253208_() {
        return cameraOrientation;
    }
}
