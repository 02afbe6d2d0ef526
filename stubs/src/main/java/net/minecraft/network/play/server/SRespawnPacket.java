// Stand-in for Minecraft 1.16.5's SRespawnPacket: only what zenmerex calls.
package net.minecraft.network.play.server;

import net.minecraft.network.IPacket;

public class SRespawnPacket implements IPacket<Object> {
    private final String text;

    // Dimension type, dimension and game types are plain names here.
    public SRespawnPacket(String dimensionType, String dimension, long seed, String gameType, String previousGameType, boolean debug, boolean flat, boolean keepData) {
        text = dimension + " " + gameType + " keepData=" + keepData;
    }

    @Override public String toString() { return "SRespawnPacket[" + text + "]"; }
}
