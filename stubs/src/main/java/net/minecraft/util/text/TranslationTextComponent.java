// Minecraft stand-in.
package net.minecraft.util.text;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TranslationTextComponent implements ITextComponent {
    private static final Map<String, JsonObject> LANGS = new ConcurrentHashMap<>();
    private final String key;

    public TranslationTextComponent(String key) { this.key = key; }

    @Override
    public String getString() {
        // Reads only the lang file named by the key's first dot part, not one merged map.
        JsonElement text = LANGS.computeIfAbsent(key.split("\\.")[0], TranslationTextComponent::load).get(key);
        return text != null ? text.getAsString() : key;
    }

    private static JsonObject load(String namespace) {
        InputStream in = TranslationTextComponent.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json");
        return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
