// Stand-in for the game's Item: a stack size and its use.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    /**
     * The game's Item starts eating an edible item here; in this stub every use passes.
     */
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.m_21120_(hand));
    }

    public static class Properties {
        private int maxStackSize = 64;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
