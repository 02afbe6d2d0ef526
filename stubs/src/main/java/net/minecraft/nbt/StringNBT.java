// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.Objects;

public class StringNBT implements INBT {
    private final String value;

    private StringNBT(String value) { this.value = Objects.requireNonNull(value, "Null string not allowed"); }
    public static StringNBT func_229705_a_(String value) { return new StringNBT(value); }
    @Override public String func_150285_a_() { return value; }
    /**
     * Quotes without escaping, unlike Minecraft.
     */
    @Override public String toString() { return '"' + value + '"'; }
}
