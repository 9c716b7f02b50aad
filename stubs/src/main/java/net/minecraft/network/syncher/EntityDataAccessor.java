// Stand-in for the game's EntityDataAccessor: the id of one synched value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
