// Stand-in for Minecraft 1.16.5's SPlayerPositionLookPacket: only what zenmerex calls.
package net.minecraft.network.play.server;

import java.util.Set;
import net.minecraft.network.IPacket;

public class SPlayerPositionLookPacket implements IPacket<Object> {
    private final String text;

    public SPlayerPositionLookPacket(double x, double y, double z, float yaw, float pitch, Set<?> flags, int teleportId) {
        text = x + " " + y + " " + z + " " + yaw + " " + pitch;
    }

    @Override public String toString() { return "SPlayerPositionLookPacket[" + text + "]"; }
}
