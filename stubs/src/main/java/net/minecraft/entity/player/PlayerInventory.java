// Minecraft stand-in.
package net.minecraft.entity.player;

public class PlayerInventory {
    public int field_70461_c; // the selected hotbar slot
}
