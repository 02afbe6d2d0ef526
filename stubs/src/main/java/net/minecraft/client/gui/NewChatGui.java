// Minecraft stand-in.
package net.minecraft.client.gui;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NewChatGui {
    private final List<String> sentMessages = new CopyOnWriteArrayList<>();

    /**
     * Minecraft skips consecutive repeats; this doesn't.
     */
    public void func_146239_a(String message) { sentMessages.add(message); }
    public List<String> func_146238_c() { return sentMessages; }
}
