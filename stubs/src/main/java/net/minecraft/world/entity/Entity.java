// Stand-in for the game's Entity: place, turn, box, synched data, ticking and removal.
package net.minecraft.world.entity;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import standin.Game;

public abstract class Entity {
    private static int nextId;
    private final EntityType<?> type;
    private final Level level;
    private final int id = ++nextId;
    private final RandomSource random;
    private final UUID uuid;
    private final SynchedEntityData entityData = new SynchedEntityData();
    private double x, y, z;
    private float yRot, xRot;
    private Vec3 deltaMovement = Vec3.ZERO;
    private RemovalReason removalReason;
    private Component customName;
    private boolean customNameVisible;
    private boolean sprinting;
    public int f_19797_;
    public float f_19789_;
    public float f_19787_;
    public float f_19867_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.random = RandomSource.create(level.f_46441_.nextLong());
        this.uuid = new UUID(random.nextLong(), random.nextLong());
        m_8097_();
    }

    protected void m_8097_() {
    }

    public void m_8119_() {
        f_19867_ = f_19787_;
        // The game bumps the tick count in the level's entity loop, not in tick, and also does
        // fire, water and other base ticking that this stub leaves out.
        f_19797_++;
    }

    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public float getXRot() { return xRot; }
    public EntityType<?> m_6095_() { return type; }
    public int m_19879_() { return id; }
    public UUID m_20148_() { return uuid; }
    public Level m_9236_() { return level; }
    public RandomSource m_217043_() { return random; }
    public SynchedEntityData m_20088_() { return entityData; }
    public Vec3 m_20184_() { return deltaMovement; }
    public void setDeltaMovement(Vec3 movement) { deltaMovement = movement; }
    public boolean m_20142_() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public boolean m_20159_() { return false; }
    public boolean m_5833_() { return false; }

    public boolean m_5842_() {
        return level.m_8055_(BlockPos.m_274561_(x, y + getEyeHeight(), z)).m_60734_() == Blocks.WATER;
    }

    public float getEyeHeight() {
        return type.height * 0.85F;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    public Vec3 m_146892_() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    public AABB m_20191_() {
        double w = type.width / 2.0D;
        return new AABB(x - w, y, z - w, x + w, y + type.height, z + w);
    }

    public Vec3 m_20154_() {
        double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 m_20252_(float partialTick) {
        // The partial tick is ignored; the game blends the previous and current rotation with it.
        return m_20154_();
    }

    public Direction m_6350_() {
        return Direction.fromYRot(yRot);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    public double distanceToSqr(Entity other) {
        return m_20182_().m_82546_(other.m_20182_()).m_82556_();
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6027_(double x, double y, double z) {
        m_6034_(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        setRot(yRot, xRot);
    }

    public void m_20035_(BlockPos pos, float yRot, float xRot) {
        // Uses the block's corner; the game adds 0.5 to x and z so the entity stands at its
        // centre.
        m_7678_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), yRot, xRot);
    }

    public void setRot(float yRot, float xRot) {
        // Stored as given; the game's setRot keeps both angles modulo 360.
        this.yRot = yRot;
        this.xRot = xRot;
    }

    /** Turns so that the look vector from the eyes points at the target. */
    public void lookAt(Vec3 target) {
        Vec3 to = target.m_82546_(m_146892_());
        setRot((float) Math.toDegrees(Math.atan2(-to.f_82479_, to.f_82481_)), (float) -Math.toDegrees(Math.atan2(to.f_82480_, Math.sqrt(to.m_165925_()))));
    }

    public void m_6593_(Component name) {
        customName = name;
    }

    public void m_20340_(boolean visible) {
        customNameVisible = visible;
    }

    public String getName() {
        // Without a custom name this gives a dash; the game falls back to the type's name.
        return customName == null ? "-" : customName.getString();
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!level.f_46443_) Game.print("[sound] " + id + " " + getName() + " plays " + sound.getLocation());
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    public DamageSources m_269291_() {
        return new DamageSources();
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_142687_(RemovalReason reason) {
        if (removalReason != null) return;
        removalReason = reason;
        level.removeEntity(this, reason);
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public boolean m_6084_() {
        return !isRemoved();
    }

    public String describe() {
        return String.format(Locale.ROOT, "%d %s %s %.2f %.2f %.2f", id, type, getName(), x, y, z);
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
