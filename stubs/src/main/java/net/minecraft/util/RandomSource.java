// Stand-in for the game's RandomSource: a seeded java.util.Random.
package net.minecraft.util;

import java.util.Random;

public final class RandomSource {
    private final Random random;

    private RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public static RandomSource create(long seed) {
        return new RandomSource(seed);
    }

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    public double m_188500_() {
        return random.nextDouble();
    }

    public float m_188501_() {
        return random.nextFloat();
    }

    public long nextLong() {
        return random.nextLong();
    }
}
