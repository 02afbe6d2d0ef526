// Minecraft stand-in: it reads each profile when built.
package net.minecraft.network.play.server;

import com.mojang.authlib.properties.Property;
import java.util.*;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;

public class SPlayerListItemPacket implements IPacket<Object> {
    /**
     * Minecraft's version also has actions for game mode, latency and display-name updates.
     */
    public enum Action { ADD_PLAYER, REMOVE_PLAYER }

    public final Action action;
    public final List<String> textures = new ArrayList<>(); // each player's "textures" value, or null
    private String text = "";

    public SPlayerListItemPacket(Action action, ServerPlayerEntity... players) {
        this.action = action;
        for (ServerPlayerEntity player : players) {
            String value = player.func_146103_bH().getProperties().get("textures").stream().map(Property::getValue).reduce((a, b) -> b).orElse(null);
            textures.add(value);
            text += " " + player.func_146103_bH().getName() + " textures=" + (value == null ? "none" : value.substring(0, Math.min(24, value.length())) + "...");
        }
    }

    @Override public String toString() { return "SPlayerListItemPacket[" + action + text + "]"; }
}
