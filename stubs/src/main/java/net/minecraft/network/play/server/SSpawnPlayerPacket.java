// Minecraft stand-in.
package net.minecraft.network.play.server;

import net.minecraft.entity.player.PlayerEntity;

public class SSpawnPlayerPacket extends PrintedPacket {
    /**
     * Keeps the id and profile name, while Minecraft's packet sends the UUID, position and
     * rotation.
     */
    public SSpawnPlayerPacket(PlayerEntity player) { super(player.func_145782_y(), player.func_146103_bH().getName()); }
}
