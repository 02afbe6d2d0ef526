// Minecraft stand-in.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.Inventory;

public class ChestContainer extends Container {
    private final Inventory inventory;

    /**
     * Ignores rows and player inventory; builds no slots.
     */
    public ChestContainer(ContainerType type, int windowId, PlayerInventory playerInventory, Inventory inventory, int rows) {
        super(type, windowId);
        this.inventory = inventory;
    }

    public Inventory func_85151_d() { return inventory; }
}
