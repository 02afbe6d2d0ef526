// Minecraft stand-in.
package net.minecraft.util;

public class FoodStats {
    /**
     * Fixed here, not tracked.
     */
    public int func_75116_a() { return 20; }
    public float func_75115_e() { return 5.0F; }
}
