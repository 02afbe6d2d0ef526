// Minecraft stand-in, plus lookup by name and the ops.
package net.minecraft.server.management;

import java.util.*;
import java.util.concurrent.*;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;

public class PlayerList {
    private final List<ServerPlayerEntity> players = new CopyOnWriteArrayList<>();
    /**
     * Only names are kept, while Minecraft keeps ops as profiles with levels.
     */
    public final Set<String> ops = ConcurrentHashMap.newKeySet();

    public List<ServerPlayerEntity> func_181057_v() { return players; }

    public void func_148540_a(IPacket<?> packet) {
        for (ServerPlayerEntity p : players) p.field_71135_a.func_147359_a(packet);
    }

    public ServerPlayerEntity func_177451_a(UUID id) {
        for (ServerPlayerEntity p : players) if (p.func_110124_au().equals(id)) return p;
        return null;
    }

    public ServerPlayerEntity func_152612_a(String name) {
        for (ServerPlayerEntity p : players) if (p.func_146103_bH().getName().equalsIgnoreCase(name)) return p;
        return null;
    }
}
