// Stand-in for Minecraft 1.16.5's SSetExperiencePacket: only what zenmerex calls.
package net.minecraft.network.play.server;

import net.minecraft.network.IPacket;

public class SSetExperiencePacket implements IPacket<Object> {
    private final String text;

    public SSetExperiencePacket(float bar, int total, int level) { text = bar + " " + total + " " + level; }
    @Override public String toString() { return "SSetExperiencePacket[" + text + "]"; }
}
