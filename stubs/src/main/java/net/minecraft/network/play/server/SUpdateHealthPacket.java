// Minecraft stand-in.
package net.minecraft.network.play.server;

public class SUpdateHealthPacket extends PrintedPacket {
    public SUpdateHealthPacket(float health, int food, float saturation) { super(health, food, saturation); }
}
