// Minecraft stand-in: sent packets are kept and printed.
package net.minecraft.network.play;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;

public class ServerPlayNetHandler {
    private final ServerPlayerEntity player;
    public final List<IPacket<?>> packets = new CopyOnWriteArrayList<>();

    public ServerPlayNetHandler(ServerPlayerEntity player) { this.player = player; }

    /**
     * Records and prints the packet, and nothing goes over a network.
     */
    public void func_147359_a(IPacket<?> packet) {
        packets.add(packet);
        player.print("packet " + packet);
    }
}
