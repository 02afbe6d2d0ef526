// Stand-in for Minecraft 1.16.5's SPlayerListItemPacket: only what zenmerex calls. It reads each profile when built.
package net.minecraft.network.play.server;

import com.mojang.authlib.properties.Property;
import java.util.*;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.IPacket;

public class SPlayerListItemPacket implements IPacket<Object> {
    public enum Action { ADD_PLAYER, REMOVE_PLAYER }

    public final Action action;
    public final List<String> names = new ArrayList<>();
    /** Each player's "textures" property value when the packet was built, or null. */
    public final List<String> textures = new ArrayList<>();

    public SPlayerListItemPacket(Action action, ServerPlayerEntity... players) {
        this.action = action;
        for (ServerPlayerEntity player : players) {
            names.add(player.func_146103_bH().getName());
            textures.add(player.func_146103_bH().getProperties().get("textures").stream().map(Property::getValue).reduce((a, b) -> b).orElse(null));
        }
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("SPlayerListItemPacket[" + action);
        for (int i = 0; i < names.size(); i++) {
            String value = textures.get(i);
            text.append(" ").append(names.get(i)).append(" textures=").append(value == null ? "none" : value.substring(0, Math.min(24, value.length())) + "...");
        }
        return text + "]";
    }
}
