// Minecraft stand-in: game types as plain names.
package net.minecraft.server.management;

public class PlayerInteractionManager {
    public String func_73081_b() { return "survival"; }
    public String func_241815_c_() { return "survival"; }
}
