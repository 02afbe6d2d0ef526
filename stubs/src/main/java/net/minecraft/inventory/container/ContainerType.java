// Minecraft stand-in.
package net.minecraft.inventory.container;

public class ContainerType {
    public static final ContainerType field_221509_c = new ContainerType(); // a 9x3 chest
}
