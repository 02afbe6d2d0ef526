// Stand-in for Minecraft 1.16.5's ServerWorld: only what zenmerex calls (dimensions as plain names).
package net.minecraft.world.server;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.entity.player.ServerPlayerEntity;

public class ServerWorld {
    private final List<ServerPlayerEntity> players = new CopyOnWriteArrayList<>();

    public List<ServerPlayerEntity> func_217369_A() { return players; }
    public String func_230315_m_() { return "minecraft:overworld"; } // dimension type
    public String func_234923_W_() { return "minecraft:overworld"; } // dimension
    public long func_72905_C() { return 1165L; } // seed
    public boolean func_234925_Z_() { return false; } // debug world
}
