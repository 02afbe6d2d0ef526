// Stand-in for Minecraft 1.16.5's FoodStats: only what zenmerex calls.
package net.minecraft.util;

public class FoodStats {
    public int func_75116_a() { return 20; }
    public float func_75115_e() { return 5.0F; }
}
