// Minecraft stand-in.
package net.minecraft.inventory.container;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public class Container {
    public Container(ContainerType type, int windowId) { }

    /**
     * Ignores the click; returns empty.
     */
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, PlayerEntity player) { return ItemStack.field_190927_a; }
}
