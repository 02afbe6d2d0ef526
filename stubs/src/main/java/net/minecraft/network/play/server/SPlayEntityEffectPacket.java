// Minecraft stand-in.
package net.minecraft.network.play.server;

import net.minecraft.potion.EffectInstance;

public class SPlayEntityEffectPacket extends PrintedPacket {
    public SPlayEntityEffectPacket(int entityId, EffectInstance effect) { super(entityId, effect); }
}
