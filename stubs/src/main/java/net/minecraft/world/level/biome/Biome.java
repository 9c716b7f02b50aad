// Stand-in for the game's Biome: its tags are on its Holder.
package net.minecraft.world.level.biome;

public final class Biome {
}
