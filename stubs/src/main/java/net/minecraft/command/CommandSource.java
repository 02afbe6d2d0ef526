// Minecraft stand-in: a player's source, or the console's.
package net.minecraft.command;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.text.ITextComponent;

public class CommandSource {
    private final MinecraftServer server;
    private final ServerPlayerEntity player;
    private final int permissionLevel;

    public CommandSource(MinecraftServer server, ServerPlayerEntity player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean func_197034_c(int level) { return permissionLevel >= level; }
    public MinecraftServer func_197028_i() { return server; }

    /**
     * allowLogging is ignored; Minecraft uses it to relay feedback to operators and the log.
     */
    public void func_197030_a(ITextComponent message, boolean allowLogging) {
        if (player != null) player.func_145747_a(message, Util.field_240973_b_);
        else System.out.println("[server] " + message.getString());
    }

    public ServerPlayerEntity func_197035_h() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }
}
