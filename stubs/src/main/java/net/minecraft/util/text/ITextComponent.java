// Minecraft stand-in: plain text, no styles.
package net.minecraft.util.text;

import com.google.gson.*;

public interface ITextComponent {
    String getString();

    class Serializer {
        /**
         * Writes only the text field, while Minecraft's serializer also writes style and sibling
         * components.
         */
        public static String func_150696_a(ITextComponent component) {
            JsonObject json = new JsonObject();
            json.addProperty("text", component.getString());
            return json.toString();
        }

        public static String toText(String json) { return JsonParser.parseString(json).getAsJsonObject().get("text").getAsString(); }
    }
}
