// Forge stand-in.
package net.minecraftforge.fml.network;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;

public class NetworkEvent {
    public static class Context {
        private final MinecraftServer server;
        private final ServerPlayerEntity sender;

        public Context(MinecraftServer server, ServerPlayerEntity sender) {
            this.server = server;
            this.sender = sender;
        }

        public void enqueueWork(Runnable work) { server.execute(work); }
        public ServerPlayerEntity getSender() { return sender; }
        /**
         * Does nothing here, unlike Forge, which records the handled flag.
         */
        public void setPacketHandled(boolean handled) { }
    }
}
