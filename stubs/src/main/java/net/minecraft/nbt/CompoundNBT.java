// Minecraft stand-in.
package net.minecraft.nbt;

import java.util.*;

public class CompoundNBT implements INBT {
    private final Map<String, INBT> map = new LinkedHashMap<>();

    public INBT func_218657_a(String key, INBT value) { return map.put(key, value); }
    public void func_74778_a(String key, String value) { map.put(key, StringNBT.func_229705_a_(value)); }
    /**
     * Stored as a string here, while Minecraft stores a UUID as an array of four ints.
     */
    public void func_186854_a(String key, UUID value) { map.put(key, StringNBT.func_229705_a_(value.toString())); }
    public INBT func_74781_a(String key) { return map.get(key); }
    public boolean func_74764_b(String key) { return map.containsKey(key); }

    public CompoundNBT func_74775_l(String key) {
        INBT value = map.get(key);
        return value instanceof CompoundNBT ? (CompoundNBT) value : new CompoundNBT();
    }
}
