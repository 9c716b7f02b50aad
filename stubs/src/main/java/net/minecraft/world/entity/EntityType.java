// Stand-in for the game's EntityType: a factory and a size.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public static final EntityType<LightningBolt> f_20465_ = Builder.<LightningBolt>m_20704_(LightningBolt::new, MobCategory.MISC).m_20699_(0.0F, 0.0F).m_20712_("lightning_bolt");
    public static final EntityType<Player> PLAYER = Builder.<Player>m_20704_(null, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("player");
    private final EntityFactory<T> factory;
    private final String descriptionId;
    final float width;
    final float height;

    private EntityType(EntityFactory<T> factory, String descriptionId, float width, float height) {
        this.factory = factory;
        this.descriptionId = descriptionId;
        this.width = width;
        this.height = height;
    }

    /** Null where the type cannot be made, as a player cannot. */
    public T m_20615_(Level level) {
        return factory == null ? null : factory.create(this, level);
    }

    @Override
    public String toString() {
        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return key == null ? new ResourceLocation(descriptionId).toString() : key.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;

        private Builder(EntityFactory<T> factory) {
            this.factory = factory;
        }

        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            // The category is dropped.
            return new Builder<>(factory);
        }

        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * Tracking range and update interval are ignored; the game keeps them to decide how it
         * sends the entity to clients.
         */
        public Builder<T> m_20702_(int range) {
            return this;
        }

        public Builder<T> m_20717_(int interval) {
            return this;
        }

        public EntityType<T> m_20712_(String id) {
            return new EntityType<>(factory, id, width, height);
        }
    }
}
