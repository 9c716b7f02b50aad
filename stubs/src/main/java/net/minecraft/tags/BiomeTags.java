// Stand-in for the game's BiomeTags: the forest tag.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.biome.Biome;

public final class BiomeTags {
    public static final TagKey<Biome> f_207611_ = new TagKey<>(new ResourceLocation("is_forest"));
}
