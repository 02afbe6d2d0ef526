// Minecraft stand-in.
package net.minecraft.item;

import net.minecraft.nbt.*;
import net.minecraft.util.text.ITextComponent;

public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack(null);
    private final Item item;
    private final CompoundNBT tag = new CompoundNBT();

    public ItemStack(Item item) { this.item = item; }
    public boolean func_190926_b() { return item == null; }
    public CompoundNBT func_196082_o() { return tag; }

    public ItemStack func_200302_a(ITextComponent name) {
        CompoundNBT display = tag.func_74775_l("display");
        display.func_218657_a("Name", StringNBT.func_229705_a_(ITextComponent.Serializer.func_150696_a(name)));
        tag.func_218657_a("display", display);
        return this;
    }

    /**
     * Minecraft's toString prints the count and the item, but this one prints the display name (or
     * the item) and then each lore line, joined by " | ".
     */
    @Override
    public String toString() {
        CompoundNBT display = tag.func_74775_l("display");
        INBT name = display.func_74781_a("Name");
        StringBuilder text = new StringBuilder(name != null ? ITextComponent.Serializer.toText(name.func_150285_a_()) : String.valueOf(item));
        if (display.func_74781_a("Lore") instanceof ListNBT) {
            for (INBT line : (ListNBT) display.func_74781_a("Lore")) text.append(" | ").append(ITextComponent.Serializer.toText(line.func_150285_a_()));
        }
        return text.toString();
    }
}
