/*
 * A StalkerEntity subtype adding one enraged flag, which the client tick in StalkerEntitiesClient
 * sets to true when the player looks almost straight at it.
 */
package com.galnolio.stalker_entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public final class AungishEntity extends StalkerEntity {
    private boolean enraged;

    public AungishEntity(EntityType<? extends StalkerEntity> type, Level level) {
        super(type, level);
    }

    public boolean isEnraged() {
        return enraged;
    }

    public void setEnraged(boolean enraged) {
        this.enraged = enraged;
    }
}
