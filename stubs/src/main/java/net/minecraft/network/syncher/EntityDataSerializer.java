// Stand-in for the game's EntityDataSerializer: the kind of a synched value.
package net.minecraft.network.syncher;

public final class EntityDataSerializer<T> {
}
