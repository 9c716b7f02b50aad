// Stand-in for the game's Blocks: those the mod looks for, and those the console places.
package net.minecraft.world.level.block;

public final class Blocks {
    public static final Block AIR = new Block("air");
    public static final Block STONE = new Block("stone");
    public static final Block WATER = new Block("water");
    public static final Block f_50156_ = new Block("rail");
    public static final Block f_50033_ = new Block("cobweb");
    public static final Block f_50705_ = new Block("oak_planks");
}
