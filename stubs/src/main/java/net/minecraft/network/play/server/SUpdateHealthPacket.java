// Stand-in for Minecraft 1.16.5's SUpdateHealthPacket: only what zenmerex calls.
package net.minecraft.network.play.server;

import net.minecraft.network.IPacket;

public class SUpdateHealthPacket implements IPacket<Object> {
    private final String text;

    public SUpdateHealthPacket(float health, int food, float saturation) { text = health + " " + food + " " + saturation; }
    @Override public String toString() { return "SUpdateHealthPacket[" + text + "]"; }
}
