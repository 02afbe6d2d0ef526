// Stand-in for Minecraft 1.16.5's TranslationTextComponent: only what zenmerex calls.
package net.minecraft.util.text;

import com.google.gson.JsonParser;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;

public class TranslationTextComponent implements ITextComponent {
    private static final Map<String, Map<String, String>> LANGS = new ConcurrentHashMap<>();
    private final String key;

    public TranslationTextComponent(String key) { this.key = key; }

    /** The key's text in assets/NAMESPACE/lang/en_us.json (NAMESPACE: the key's first part), else the key. */
    @Override
    public String getString() {
        return LANGS.computeIfAbsent(key.split("\\.")[0], TranslationTextComponent::load).getOrDefault(key, key);
    }

    private static Map<String, String> load(String namespace) {
        Map<String, String> map = new HashMap<>();
        InputStream in = TranslationTextComponent.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        if (in != null) {
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().entrySet()
                    .forEach(e -> map.put(e.getKey(), e.getValue().getAsString()));
        }
        return map;
    }
}
