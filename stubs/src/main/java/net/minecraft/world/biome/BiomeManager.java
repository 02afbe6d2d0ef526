// Minecraft stand-in.
package net.minecraft.world.biome;

public class BiomeManager {
    public static long func_235200_a_(long seed) { return Long.rotateLeft(seed * 0x9E3779B97F4A7C15L, 17); } // the seed, hashed
}
