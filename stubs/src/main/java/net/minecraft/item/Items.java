// Stand-in for Minecraft 1.16.5's Items: only what zenmerex calls.
package net.minecraft.item;

public class Items {
    public static final Item field_196184_dx = new Item("player_head");
}
