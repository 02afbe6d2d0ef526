// Minecraft stand-in.
package net.minecraft.network.play.server;

public class SHeldItemChangePacket extends PrintedPacket {
    public SHeldItemChangePacket(int slot) { super(slot); }
}
