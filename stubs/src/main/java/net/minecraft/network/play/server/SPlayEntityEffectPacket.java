// Stand-in for Minecraft 1.16.5's SPlayEntityEffectPacket: only what zenmerex calls.
package net.minecraft.network.play.server;

import net.minecraft.network.IPacket;
import net.minecraft.potion.EffectInstance;

public class SPlayEntityEffectPacket implements IPacket<Object> {
    private final String text;

    public SPlayEntityEffectPacket(int entityId, EffectInstance effect) { text = entityId + " " + effect; }
    @Override public String toString() { return "SPlayEntityEffectPacket[" + text + "]"; }
}
