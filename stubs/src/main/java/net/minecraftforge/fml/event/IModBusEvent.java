// Stand-in for Forge's IModBusEvent: the events the mod bus takes.
package net.minecraftforge.fml.event;

public interface IModBusEvent {
}
