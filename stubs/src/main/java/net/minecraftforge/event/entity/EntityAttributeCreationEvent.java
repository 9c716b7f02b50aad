// Stand-in for Forge's EntityAttributeCreationEvent: puts a type's attributes where the game reads them.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.event.IModBusEvent;

public class EntityAttributeCreationEvent extends Event implements IModBusEvent {
    public void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        DefaultAttributes.put(type, supplier);
    }
}
