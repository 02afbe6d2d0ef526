// Stand-in for Minecraft 1.16.5's PlayerInventory: only what zenmerex calls.
package net.minecraft.entity.player;

public class PlayerInventory {
    public int field_70461_c; // the selected hotbar slot
}
