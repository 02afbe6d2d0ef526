// Minecraft stand-in.
package net.minecraft.network.play.server;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;

public class SEntityEquipmentPacket extends PrintedPacket {
    public SEntityEquipmentPacket(int entityId, List<Pair<EquipmentSlotType, ItemStack>> equipment) { super(entityId, equipment); }
}
