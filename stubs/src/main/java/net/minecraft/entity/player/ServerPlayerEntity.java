// Minecraft stand-in: what the player is sent is kept and printed.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import net.minecraft.command.CommandSource;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.*;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.network.play.server.SPlayerAbilitiesPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerInteractionManager;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.server.ServerWorld;

public class ServerPlayerEntity extends PlayerEntity {
    private final MinecraftServer server;
    private final ServerWorld world;
    public final ServerPlayNetHandler field_71135_a = new ServerPlayNetHandler(this);
    public final PlayerInteractionManager field_71134_c = new PlayerInteractionManager();
    public final List<String> messages = new CopyOnWriteArrayList<>();

    public ServerPlayerEntity(MinecraftServer server, ServerWorld world, GameProfile profile) {
        super(profile);
        this.server = server;
        this.world = world;
    }

    public MinecraftServer func_184102_h() { return server; }
    public ServerWorld func_71121_q() { return world; }
    public void func_71016_p() { field_71135_a.func_147359_a(new SPlayerAbilitiesPacket()); }
    public void func_71120_a(Container container) { } // re-sends the slots: no client here

    @Override
    public CommandSource func_195051_bN() {
        // Op status by name gives level 4 or 0; Minecraft reads each operator's stored level.
        return new CommandSource(server, this, server.func_184103_al().ops.contains(func_146103_bH().getName()) ? 4 : 0);
    }

    public void func_145747_a(ITextComponent message, UUID sender) {
        messages.add(message.getString());
        print(message.getString());
    }

    public void func_213829_a(INamedContainerProvider provider) {
        func_71053_j();
        // Window id is always 1; Minecraft increments it per opened container.
        field_71070_bA = provider.createMenu(1, field_71071_by, this);
        print("container opened: " + provider.func_145748_c_().getString());
        Inventory slots = field_71070_bA instanceof ChestContainer ? ((ChestContainer) field_71070_bA).func_85151_d() : new Inventory(0);
        for (int i = 0; i < slots.func_70302_i_(); i++) {
            if (!slots.func_70301_a(i).func_190926_b()) print("  slot " + i + ": " + slots.func_70301_a(i));
        }
    }

    @Override
    public void func_71053_j() {
        if (field_71070_bA != field_71069_bz) print("container closed");
        super.func_71053_j();
    }

    public void print(String text) { System.out.println("[" + func_146103_bH().getName() + "] " + text); }
}
