// Stand-in for Minecraft 1.16.5's SHeldItemChangePacket: only what zenmerex calls.
package net.minecraft.network.play.server;

import net.minecraft.network.IPacket;

public class SHeldItemChangePacket implements IPacket<Object> {
    public final int slot;

    public SHeldItemChangePacket(int slot) { this.slot = slot; }
    @Override public String toString() { return "SHeldItemChangePacket[" + slot + "]"; }
}
