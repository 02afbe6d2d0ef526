// Minecraft stand-in: a player argument is one name.
package net.minecraft.command.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.*;
import java.util.concurrent.CompletableFuture;
import net.minecraft.command.*;
import net.minecraft.entity.player.ServerPlayerEntity;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument func_197096_c() { return new EntityArgument(); }

    public static ServerPlayerEntity func_197089_d(CommandContext<CommandSource> context, String name) throws CommandSyntaxException {
        ServerPlayerEntity player = context.getSource().func_197028_i().func_184103_al().func_152612_a(context.getArgument(name, String.class));
        if (player == null) throw new CommandSyntaxException("No player was found");
        return player;
    }

    @Override
    public String parse(String text) throws CommandSyntaxException {
        // Any non-empty word is a name here; Minecraft also parses selectors such as @p and UUIDs.
        if (text.isEmpty()) throw new CommandSyntaxException("Expected a player name");
        return text;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        // Suggests only online names, without Minecraft's selector suggestions.
        String[] names = ((CommandSource) context.getSource()).func_197028_i().func_184103_al().func_181057_v().stream()
                .map(p -> p.func_146103_bH().getName()).toArray(String[]::new);
        return ISuggestionProvider.func_197008_a(names, builder);
    }
}
