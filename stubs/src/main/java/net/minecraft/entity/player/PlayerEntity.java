// Minecraft stand-in.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.Entity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.inventory.container.Container;
import net.minecraft.potion.EffectInstance;
import net.minecraft.util.FoodStats;
import net.minecraft.util.text.*;

public abstract class PlayerEntity extends Entity {
    private final GameProfile profile;
    private final FoodStats foodStats = new FoodStats();
    private final List<EffectInstance> effects = new ArrayList<>();
    public final PlayerInventory field_71071_by = new PlayerInventory();
    public final Container field_71069_bz = new Container(null, 0); // the player's own inventory
    public Container field_71070_bA = field_71069_bz; // the open container
    public final Map<EquipmentSlotType, ItemStack> equipment = new EnumMap<>(EquipmentSlotType.class);
    public float field_71106_cc; // experience bar
    public int field_71067_cb, field_71068_ca; // total experience, level

    protected PlayerEntity(GameProfile profile) { this.profile = profile; }
    public GameProfile func_146103_bH() { return profile; }
    public UUID func_110124_au() { return profile.getId(); }
    public ITextComponent func_200200_C_() { return new StringTextComponent(profile.getName()); }
    /**
     * Always 20 here; Minecraft returns the tracked current health.
     */
    public float func_110143_aJ() { return 20.0F; }
    public FoodStats func_71024_bL() { return foodStats; }
    /**
     * Reads a separate map, not the inventory as Minecraft does.
     */
    public ItemStack func_184582_a(EquipmentSlotType slot) { return equipment.getOrDefault(slot, ItemStack.field_190927_a); }
    public List<EffectInstance> func_70651_bq() { return effects; }
    public void func_71053_j() { field_71070_bA = field_71069_bz; }
    public abstract CommandSource func_195051_bN();
}
