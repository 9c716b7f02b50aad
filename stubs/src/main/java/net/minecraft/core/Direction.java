// Stand-in for the game's Direction: the four horizontal ones.
package net.minecraft.core;

public enum Direction {
    SOUTH(0, 1), WEST(-1, 0), NORTH(0, -1), EAST(1, 0);

    final int stepX;
    final int stepZ;

    Direction(int stepX, int stepZ) {
        this.stepX = stepX;
        this.stepZ = stepZ;
    }

    public Direction m_122424_() {
        return values()[(ordinal() + 2) % 4];
    }

    /** South at yaw 0, then a quarter turn each 90 degrees. */
    public static Direction fromYRot(double yRot) {
        return values()[(int) Math.floor(yRot / 90.0D + 0.5D) & 3];
    }
}
