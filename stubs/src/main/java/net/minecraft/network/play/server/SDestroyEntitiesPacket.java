// Stand-in for Minecraft 1.16.5's SDestroyEntitiesPacket: only what zenmerex calls.
package net.minecraft.network.play.server;

import java.util.Arrays;
import net.minecraft.network.IPacket;

public class SDestroyEntitiesPacket implements IPacket<Object> {
    public final int[] entityIds;

    public SDestroyEntitiesPacket(int... entityIds) { this.entityIds = entityIds; }
    @Override public String toString() { return "SDestroyEntitiesPacket" + Arrays.toString(entityIds); }
}
