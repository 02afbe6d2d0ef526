// Minecraft stand-in.
package net.minecraft.network.play.server;

import java.util.Arrays;

public class SDestroyEntitiesPacket extends PrintedPacket {
    public SDestroyEntitiesPacket(int... entityIds) { super(Arrays.toString(entityIds).replaceAll("[\\[\\]]", "")); }
}
