// Minecraft stand-in.
package net.minecraft.network.play.server;

public class SSetExperiencePacket extends PrintedPacket {
    public SSetExperiencePacket(float bar, int total, int level) { super(bar, total, level); }
}
