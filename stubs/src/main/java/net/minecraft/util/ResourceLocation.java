// Stand-in for Minecraft 1.16.5's ResourceLocation: only what zenmerex calls.
package net.minecraft.util;

public class ResourceLocation {
    private final String name;

    public ResourceLocation(String namespace, String path) { name = namespace + ":" + path; }
    @Override public String toString() { return name; }
}
