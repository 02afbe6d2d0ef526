// Stand-in for Minecraft 1.16.5's ISuggestionProvider: only what zenmerex calls.
package net.minecraft.command;

import com.mojang.brigadier.suggestion.*;
import java.util.concurrent.CompletableFuture;

public interface ISuggestionProvider {
    static CompletableFuture<Suggestions> func_197008_a(String[] candidates, SuggestionsBuilder builder) {
        for (String candidate : candidates) {
            if (candidate.toLowerCase().startsWith(builder.getRemaining().toLowerCase())) builder.suggest(candidate);
        }
        return builder.buildFuture();
    }
}
