// Minecraft stand-in: execute() runs tasks in order on the server thread.
package net.minecraft.server;

import net.minecraft.command.*;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.concurrent.ThreadTaskExecutor;
import net.minecraft.world.server.ServerWorld;

/**
 * Unlike Minecraft's server, there is no tick loop, and only queued tasks run.
 */
public class MinecraftServer extends ThreadTaskExecutor {
    private final PlayerList playerList = new PlayerList();
    private final ServerWorld world = new ServerWorld(playerList.func_181057_v());
    private final Commands commands = new Commands();

    public MinecraftServer() { super("Server thread"); }
    public PlayerList func_184103_al() { return playerList; }
    public ServerWorld func_241755_D_() { return world; }
    public Commands func_195571_aL() { return commands; }
    public CommandSource func_195573_aM() { return new CommandSource(this, null, 4); } // the console
}
