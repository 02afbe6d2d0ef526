// Stand-in for Minecraft 1.16.5's IngameGui: only what zenmerex calls.
package net.minecraft.client.gui;

public class IngameGui {
    private final NewChatGui chat = new NewChatGui();

    public NewChatGui func_146158_b() { return chat; }
}
