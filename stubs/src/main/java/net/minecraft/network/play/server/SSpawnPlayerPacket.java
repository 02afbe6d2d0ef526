// Stand-in for Minecraft 1.16.5's SSpawnPlayerPacket: only what zenmerex calls.
package net.minecraft.network.play.server;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.network.IPacket;

public class SSpawnPlayerPacket implements IPacket<Object> {
    public final int entityId;
    public final String name;

    public SSpawnPlayerPacket(PlayerEntity player) {
        entityId = player.func_145782_y();
        name = player.func_146103_bH().getName();
    }

    @Override public String toString() { return "SSpawnPlayerPacket[" + entityId + " " + name + "]"; }
}
