// Minecraft stand-in.
package net.minecraft.nbt;

public interface INBT {
    default String func_150285_a_() { return toString(); }
}
