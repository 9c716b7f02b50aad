// Stand-in for the game's Level: entities, blocks set by hand (air elsewhere), one biome, day and game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import standin.Game;

public abstract class Level {
    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final List<Entity> entities;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private Holder<Biome> biome = new Holder<>(new Biome());
    private long gameTime;
    private long dayTime;

    protected Level(boolean clientSide, RandomSource random, List<Entity> entities) {
        this.f_46443_ = clientSide;
        this.f_46441_ = random;
        this.entities = entities;
    }

    /** The live list; the client level shares the server level's. */
    public List<Entity> getAllEntities() {
        return entities;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        Game.print("+ " + entity.describe());
        return true;
    }

    public void removeEntity(Entity entity, Entity.RemovalReason reason) {
        entities.remove(entity);
        Game.print("- " + entity.describe() + " (" + reason.name().toLowerCase() + ")");
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities)
            if (type.isInstance(e) && !e.isRemoved() && e.m_20191_().intersects(box) && filter.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return m_6443_(type, box, e -> true);
    }

    /** The nearest player within distance of the entity; any distance when it is negative. */
    public Player m_45930_(Entity entity, double distance) {
        return m_6443_(Player.class, entity.m_20191_().m_82400_(distance < 0 ? 3.0E7D : distance),
                p -> !p.m_5833_() && (distance < 0 || p.distanceToSqr(entity) < distance * distance))
                .stream().min(Comparator.comparingDouble(p -> p.distanceToSqr(entity))).orElse(null);
    }

    public long m_46467_() {
        return gameTime;
    }

    public long m_46468_() {
        return dayTime;
    }

    public void setDayTime(long dayTime) {
        this.dayTime = dayTime;
    }

    public void tickTime() {
        gameTime++;
        // Day time advances every tick here, unlike the game, where the daylight cycle rule can
        // hold it still.
        dayTime++;
    }

    public boolean m_46462_() {
        long time = m_46468_() % 24000L;
        // A fixed day-time window here; the game derives night from sky darkness, so rain and
        // thunder shift it.
        return time >= 13000L && time < 23000L;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public void setBlock(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    public void setBiome(Holder<Biome> biome) {
        this.biome = biome;
    }
}
