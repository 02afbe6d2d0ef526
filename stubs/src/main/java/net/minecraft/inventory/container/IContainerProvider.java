// Stand-in for Minecraft 1.16.5's IContainerProvider: only what zenmerex calls.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.*;

public interface IContainerProvider {
    Container createMenu(int windowId, PlayerInventory playerInventory, PlayerEntity player);
}
