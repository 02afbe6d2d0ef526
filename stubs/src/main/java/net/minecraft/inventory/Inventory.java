// Minecraft stand-in.
package net.minecraft.inventory;

import java.util.Arrays;
import net.minecraft.item.ItemStack;

public class Inventory {
    private final ItemStack[] slots;

    public Inventory(int size) {
        slots = new ItemStack[size];
        Arrays.fill(slots, ItemStack.field_190927_a);
    }

    public int func_70302_i_() { return slots.length; }
    public ItemStack func_70301_a(int index) { return slots[index]; }
    /**
     * No size clamp or markDirty here, unlike Minecraft.
     */
    public void func_70299_a(int index, ItemStack stack) { slots[index] = stack; }
}
