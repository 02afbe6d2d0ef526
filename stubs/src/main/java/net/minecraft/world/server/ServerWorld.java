// Minecraft stand-in: the one world, with the player list's players; dimensions as plain names.
package net.minecraft.world.server;

import java.util.List;
import net.minecraft.entity.player.ServerPlayerEntity;

public class ServerWorld {
    private final List<ServerPlayerEntity> players;

    public ServerWorld(List<ServerPlayerEntity> players) { this.players = players; }
    public List<ServerPlayerEntity> func_217369_A() { return players; }
    public String func_230315_m_() { return "minecraft:overworld"; } // dimension type
    public String func_234923_W_() { return "minecraft:overworld"; } // dimension
    public long func_72905_C() { return 1165L; } // seed
    public boolean func_241109_A_() { return false; } // flat world
    public boolean func_234925_Z_() { return false; } // debug world
}
