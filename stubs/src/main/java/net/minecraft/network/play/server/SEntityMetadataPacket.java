// Minecraft stand-in.
package net.minecraft.network.play.server;

import net.minecraft.network.datasync.EntityDataManager;

public class SEntityMetadataPacket extends PrintedPacket {
    /**
     * Ignores the data manager.
     */
    public SEntityMetadataPacket(int entityId, EntityDataManager data, boolean sendAll) { super(entityId); }
}
