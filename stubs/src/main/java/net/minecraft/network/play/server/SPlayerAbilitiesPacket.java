// Minecraft stand-in.
package net.minecraft.network.play.server;

/**
 * Carries no abilities, unlike Minecraft's packet, which is built from the player's abilities.
 */
public class SPlayerAbilitiesPacket extends PrintedPacket {
}
