// Stand-in for the game's Mth.
package net.minecraft.util;

public final class Mth {
    public static float m_14089_(float value) {
        return (float) Math.cos(value);
    }
}
