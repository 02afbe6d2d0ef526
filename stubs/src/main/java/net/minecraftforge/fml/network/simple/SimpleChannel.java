// Forge stand-in: messages from the local client to the server.
package net.minecraftforge.fml.network.simple;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.*;
import net.minecraft.network.PacketBuffer;
import net.minecraft.server.*;
import net.minecraftforge.fml.network.NetworkEvent;

public class SimpleChannel {
    private final Map<Class<?>, Object[]> messages = new ConcurrentHashMap<>(); // {encoder, decoder, handler}

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, PacketBuffer> encoder, Function<PacketBuffer, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(type, new Object[] {encoder, decoder, handler});
    }

    @SuppressWarnings("unchecked")
    public <M> void sendToServer(M message) {
        Object[] codec = messages.get(message.getClass());
        PacketBuffer buffer = new PacketBuffer();
        ((BiConsumer<M, PacketBuffer>) codec[0]).accept(message, buffer);
        MinecraftServer server = Main.server;
        // The handler runs on the server thread with the local player as sender, whereas Forge
        // sends the message over the network and handles it on a network thread.
        server.execute(() -> {
            NetworkEvent.Context context = new NetworkEvent.Context(server, Main.player(Main.localName));
            ((BiConsumer<M, Supplier<NetworkEvent.Context>>) codec[2]).accept(((Function<PacketBuffer, M>) codec[1]).apply(buffer), () -> context);
        });
    }
}
