// Stand-in for Minecraft 1.16.5's Item: only what zenmerex calls.
package net.minecraft.item;

public class Item {
    private final String name;

    public Item(String name) { this.name = name; }
    @Override public String toString() { return name; }
}
