// Minecraft stand-in.
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;

public class SEntityHeadLookPacket extends PrintedPacket {
    public SEntityHeadLookPacket(Entity entity, byte headYaw) { super(entity.func_145782_y(), headYaw); }
}
