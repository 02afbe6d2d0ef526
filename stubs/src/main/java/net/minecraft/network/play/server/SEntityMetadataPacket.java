// Stand-in for Minecraft 1.16.5's SEntityMetadataPacket: only what zenmerex calls.
package net.minecraft.network.play.server;

import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.EntityDataManager;

public class SEntityMetadataPacket implements IPacket<Object> {
    public final int entityId;

    public SEntityMetadataPacket(int entityId, EntityDataManager data, boolean sendAll) { this.entityId = entityId; }
    @Override public String toString() { return "SEntityMetadataPacket[" + entityId + "]"; }
}
