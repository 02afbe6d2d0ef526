// Stand-in for Minecraft 1.16.5's ContainerType: only what zenmerex calls.
package net.minecraft.inventory.container;

public class ContainerType {
    public static final ContainerType field_221509_c = new ContainerType(); // a 9x3 chest
}
