// Stand-in for Minecraft 1.16.5's INBT: only what zenmerex calls.
package net.minecraft.nbt;

public interface INBT {
    default String func_150285_a_() { return toString(); }
}
