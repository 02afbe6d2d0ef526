// Minecraft stand-in.
package net.minecraft.network.play.server;

import java.util.Set;

public class SPlayerPositionLookPacket extends PrintedPacket {
    /**
     * Flags and teleport id are dropped here, while Minecraft's packet sends both.
     */
    public SPlayerPositionLookPacket(double x, double y, double z, float yaw, float pitch, Set<?> flags, int teleportId) {
        super(x, y, z, yaw, pitch);
    }
}
