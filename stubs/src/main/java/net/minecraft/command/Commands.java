// Minecraft stand-in.
package net.minecraft.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.util.text.StringTextComponent;

/**
 * Starts with an empty dispatcher, unlike Minecraft's Commands, which registers the vanilla
 * commands when it is built.
 */
public class Commands {
    private final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();

    public static LiteralArgumentBuilder<CommandSource> func_197057_a(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSource, T> func_197056_a(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public CommandDispatcher<CommandSource> func_197054_a() { return dispatcher; }

    public int func_197059_a(CommandSource source, String command) {
        try {
            return dispatcher.execute(command.startsWith("/") ? command.substring(1) : command, source);
        } catch (CommandSyntaxException e) {
            // Only the plain message text is sent, with no indication of where parsing failed, as
            // Minecraft gives.
            source.func_197030_a(new StringTextComponent("§c" + e.getMessage()), false);
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.func_197030_a(new StringTextComponent("§cAn unexpected error occurred trying to execute that command"), false);
        }
        return 0;
    }
}
