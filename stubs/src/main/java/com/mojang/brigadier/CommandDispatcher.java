// Brigadier stand-in, plus completion.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.*;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");

    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }

    // A node whose requirement fails is as if absent.
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = root;
        int[] end = {-1};
        do {
            int pos = end[0] + 1;
            // Takes the first child that parses and never backtracks, whereas Brigadier tries
            // every relevant child and keeps the best parse.
            node = step(node, input, pos, context, end);
            if (node == null) throw unknown(input.substring(0, wordEnd(input, pos)));
        } while (end[0] < input.length());
        if (node.getCommand() == null) throw unknown(input);
        return node.getCommand().run(context);
    }

    /**
     * Brigadier's completion takes parse results and gives ranged suggestions; this returns a
     * sorted list of plain strings with no duplicates.
     */
    public List<String> complete(String input, S source) {
        CommandContext<S> context = new CommandContext<>(source);
        Set<String> out = new TreeSet<>();
        ArgumentBuilder<S, ?> node = root;
        int[] end = {-1};
        while (node != null && end[0] < input.length()) {
            int pos = end[0] + 1;
            boolean last = input.indexOf(' ', pos) < 0;
            for (ArgumentBuilder<S, ?> child : node.getArguments()) {
                if (!child.getRequirement().test(source)) continue;
                if (child instanceof LiteralArgumentBuilder) {
                    if (last && child.getName().startsWith(input.substring(pos))) out.add(child.getName());
                    continue;
                }
                RequiredArgumentBuilder<S, ?> arg = (RequiredArgumentBuilder<S, ?>) child;
                if (!last && !arg.getType().isGreedy()) continue;
                SuggestionsBuilder builder = new SuggestionsBuilder(input, pos);
                try {
                    out.addAll((arg.getSuggestionsProvider() != null ? arg.getSuggestionsProvider().getSuggestions(context, builder)
                            : arg.getType().listSuggestions(context, builder)).join().getList());
                } catch (CommandSyntaxException ignored) {
                }
            }
            node = last ? null : step(node, input, pos, context, end);
        }
        return new ArrayList<>(out);
    }

    // Matches the text at pos with a visible child (literals first); sets end[0] to where the match ends.
    private ArgumentBuilder<S, ?> step(ArgumentBuilder<S, ?> node, String input, int pos, CommandContext<S> context, int[] end) {
        String word = input.substring(pos, wordEnd(input, pos));
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child instanceof LiteralArgumentBuilder && child.getName().equals(word) && child.getRequirement().test(context.getSource())) {
                end[0] = pos + word.length();
                return child;
            }
        }
        for (ArgumentBuilder<S, ?> child : node.getArguments()) {
            if (child instanceof LiteralArgumentBuilder || !child.getRequirement().test(context.getSource())) continue;
            RequiredArgumentBuilder<S, ?> arg = (RequiredArgumentBuilder<S, ?>) child;
            String text = arg.getType().isGreedy() ? input.substring(pos) : word;
            try {
                context.putArgument(arg.getName(), arg.getType().parse(text));
                end[0] = pos + text.length();
                return child;
            } catch (CommandSyntaxException ignored) {
            }
        }
        return null;
    }

    private static int wordEnd(String input, int pos) {
        int space = input.indexOf(' ', pos);
        return space < 0 ? input.length() : space;
    }

    private static CommandSyntaxException unknown(String upTo) {
        return new CommandSyntaxException("Unknown or incomplete command: " + upTo + "<--[HERE]");
    }
}
