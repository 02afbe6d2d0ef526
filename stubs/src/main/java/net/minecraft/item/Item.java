// Minecraft stand-in.
package net.minecraft.item;

public class Item {
    private final String name;

    /**
     * Takes its name directly, unlike Minecraft's Item, which is built from Item.Properties.
     */
    public Item(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
