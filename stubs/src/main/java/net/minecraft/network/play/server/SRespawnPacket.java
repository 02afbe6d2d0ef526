// Minecraft stand-in.
package net.minecraft.network.play.server;

public class SRespawnPacket extends PrintedPacket {
    /**
     * Keeps only dimension, game type and keepData, while Minecraft's packet sends every argument.
     */
    public SRespawnPacket(String dimensionType, String dimension, long seed, String gameType, String previousGameType, boolean debug, boolean flat, boolean keepData) {
        super(dimension, gameType, "keepData=" + keepData);
    }
}
