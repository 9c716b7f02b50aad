// Stand-in for the game's WalkAnimationState: limb swing place and speed.
package net.minecraft.world.entity;

public class WalkAnimationState {
    float position;
    float speed;

    public float m_267756_() {
        return position;
    }

    public float m_267731_() {
        return speed;
    }
}
