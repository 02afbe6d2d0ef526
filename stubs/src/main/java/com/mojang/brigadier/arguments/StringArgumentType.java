// Brigadier stand-in.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
    private final boolean greedy;

    private StringArgumentType(boolean greedy) { this.greedy = greedy; }
    public static StringArgumentType word() { return new StringArgumentType(false); }
    public static StringArgumentType greedyString() { return new StringArgumentType(true); }
    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }
    @Override public boolean isGreedy() { return greedy; }

    @Override
    public String parse(String text) throws CommandSyntaxException {
        // Empty text fails here for both kinds; Brigadier's own parsers return an empty string
        // instead.
        if (greedy ? text.isEmpty() : !text.matches("[0-9A-Za-z_.+-]+")) throw new CommandSyntaxException("Invalid string: " + text);
        return text;
    }
}
