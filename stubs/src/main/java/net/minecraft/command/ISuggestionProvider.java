// Minecraft stand-in.
package net.minecraft.command;

import com.mojang.brigadier.suggestion.*;
import java.util.concurrent.CompletableFuture;

public interface ISuggestionProvider {
    static CompletableFuture<Suggestions> func_197008_a(String[] candidates, SuggestionsBuilder builder) {
        for (String candidate : candidates) {
            // Lowercases by default locale; Minecraft uses Locale.ROOT.
            if (candidate.toLowerCase().startsWith(builder.getRemaining().toLowerCase())) builder.suggest(candidate);
        }
        return builder.buildFuture();
    }
}
