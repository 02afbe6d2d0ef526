/*
 * Keeps a player's skin in the "textures" property of their server-side game profile and makes
 * clients redraw it. setPlayerSkin and clearPlayerSkin change that property and the stored record
 * keyed by getIdentifier, then call updateSkinPackets. updateSkinPackets removes the player's list
 * entry and entity at once, then after about 200 ms, back on the server thread, re-adds them,
 * respawns the player's own client and resends its state. onPlayerJoin reapplies a stored skin, or
 * when enabled fetches one off-thread and hands it to setPlayerSkin on the server thread.
 */
package zenmerex;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.SDestroyEntitiesPacket;
import net.minecraft.network.play.server.SEntityEquipmentPacket;
import net.minecraft.network.play.server.SEntityHeadLookPacket;
import net.minecraft.network.play.server.SEntityMetadataPacket;
import net.minecraft.network.play.server.SHeldItemChangePacket;
import net.minecraft.network.play.server.SPlayEntityEffectPacket;
import net.minecraft.network.play.server.SPlayerListItemPacket;
import net.minecraft.network.play.server.SPlayerPositionLookPacket;
import net.minecraft.network.play.server.SRespawnPacket;
import net.minecraft.network.play.server.SSetExperiencePacket;
import net.minecraft.network.play.server.SSpawnPlayerPacket;
import net.minecraft.network.play.server.SUpdateHealthPacket;
import net.minecraft.potion.EffectInstance;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.biome.BiomeManager;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class PlayerSkinManager {
    
    // Applies the player's skin, saves it and broadcasts the change
    public static void setPlayerSkin(ServerPlayerEntity player, SkinManager.SkinData skinData) {
        // Null input is ignored: nothing is stored and no packet is sent.
        if (player == null || skinData == null) return;

        // Apply locally so server holds the state
        applySkinQuietly(player, skinData);

        // Persist data
        String identifier = getIdentifier(player);
        // The key comes from getIdentifier, the same key onPlayerJoin and
        // zenmerexAPI.getPlayerSkin read back.
        ZenmeRex.dataManager.setSkin(identifier, skinData);

        // Broadcast the change to other players
        updateSkinPackets(player);
    }

    /**
     * Drops the stored record and every "textures" property from the profile, then rebuilds the
     * player on clients; a null player is ignored.
     */
    public static void clearPlayerSkin(ServerPlayerEntity player) {
        if (player == null) return;

        // Remove from data
        ZenmeRex.dataManager.removeSkin(getIdentifier(player));

        // Strip textures from GameProfile
        GameProfile profile = player.func_146103_bH();
        profile.getProperties().removeAll("textures");

        updateSkinPackets(player);
    }

    /**
     * Tears down and rebuilds the player's list entry and entity on other clients, then respawns
     * the player's own client. The removal runs on the caller's thread; the rebuild runs later on
     * the server thread.
     */
    private static void updateSkinPackets(ServerPlayerEntity player) {
        MinecraftServer server = player.func_184102_h();
        // With no server there is nobody to send to; the profile change already made stays in
        // place.
        if (server == null) return;

        // Remove player info
        server.func_184103_al().func_148540_a(new SPlayerListItemPacket(SPlayerListItemPacket.Action.REMOVE_PLAYER, player));

        // Remove entity from others view
        ServerWorld world = player.func_71121_q();
        for (ServerPlayerEntity other : world.func_217369_A()) {
            // Only other players for whom func_70068_e returns under 4096 (64 * 64) get the
            // destroy packet; the same test picks who gets the spawn packets below.
            if (other != player && other.func_70068_e(player) < 64 * 64) {
                other.field_71135_a.func_147359_a(new SDestroyEntitiesPacket(player.func_145782_y()));
            }
        }

        // The sleep runs on a pool thread, not the server thread, so the tick is not held up; all
        // packet work is handed back through server.execute.
        CompletableFuture.runAsync(() -> {
            // If the wait is interrupted it just ends early and the rebuild still runs.
            try {
                Thread.sleep(200); // Short delay before re-adding the player
            } catch (InterruptedException ignored) {}

            server.execute(() -> {
                // The player may have left during the delay; when func_177451_a finds no one for
                // their UUID, the task ends with nothing sent.
                if (server.func_184103_al().func_177451_a(player.func_110124_au()) == null) {
                    return;
                }

                // REMOVE then ADD goes through func_148540_a, so the list entry is rebuilt from
                // the profile as it is now, textures included.
                server.func_184103_al().func_148540_a(new SPlayerListItemPacket(SPlayerListItemPacket.Action.REMOVE_PLAYER, player));
                server.func_184103_al().func_148540_a(new SPlayerListItemPacket(SPlayerListItemPacket.Action.ADD_PLAYER, player));

                // Respawn
                List<Pair<EquipmentSlotType, ItemStack>> equipment = new ArrayList<>();
                // Only non-empty stacks are collected; with none, no equipment packet is sent
                // below.
                for (EquipmentSlotType slot : EquipmentSlotType.values()) {
                    ItemStack stack = player.func_184582_a(slot);
                    if (!stack.func_190926_b()) equipment.add(Pair.of(slot, stack));
                }
                for (ServerPlayerEntity other : world.func_217369_A()) {
                    if (other != player && other.func_70068_e(player) < 64 * 64) {
                        other.field_71135_a.func_147359_a(new SSpawnPlayerPacket(player));
                        other.field_71135_a.func_147359_a(new SEntityMetadataPacket(player.func_145782_y(), player.func_184212_Q(), true));
                        // The angle is scaled from degrees to 1/256 turns and cast to byte: 90
                        // gives 64, and 270 gives 192, which the cast wraps to -64.
                        other.field_71135_a.func_147359_a(new SEntityHeadLookPacket(player, (byte) (player.func_70079_am() * 256.0F / 360.0F)));
                        if (!equipment.isEmpty()) other.field_71135_a.func_147359_a(new SEntityEquipmentPacket(player.func_145782_y(), equipment));
                    }
                }
                
                // Respawn
                player.field_71135_a.func_147359_a(new SRespawnPacket(
                        player.func_71121_q().func_230315_m_(), 
                        player.func_71121_q().func_234923_W_(),
                        BiomeManager.func_235200_a_(player.func_71121_q().func_72905_C()),
                        player.field_71134_c.func_73081_b(),
                        player.field_71134_c.func_241815_c_(),
                        player.func_71121_q().func_234925_Z_(),
                        player.func_71121_q().func_241109_A_(), true 
                ));
                // The respawn recreates the client player, so its abilities (flight) are resent.
                player.func_71016_p();

                // Restore Position
                player.field_71135_a.func_147359_a(new SPlayerPositionLookPacket(
                        player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(), 
                        player.field_70177_z, player.field_70125_A, Collections.emptySet(), 0
                ));

                // Restore Inventory
                player.func_71120_a(player.field_71069_bz);
                // The second container is resent only when it is a different object from
                // field_71069_bz, so the same one is not sent twice.
                if (player.field_71070_bA != player.field_71069_bz) {
                    player.func_71120_a(player.field_71070_bA);
                }

                player.field_71135_a.func_147359_a(new SHeldItemChangePacket(player.field_71071_by.field_70461_c));
                player.field_71135_a.func_147359_a(new SUpdateHealthPacket(player.func_110143_aJ(), player.func_71024_bL().func_75116_a(), player.func_71024_bL().func_75115_e()));
                player.field_71135_a.func_147359_a(new SSetExperiencePacket(player.field_71106_cc, player.field_71067_cb, player.field_71068_ca));
                // Each active effect is resent as its own packet.
                for (EffectInstance effect : player.func_70651_bq()) {
                    player.field_71135_a.func_147359_a(new SPlayEntityEffectPacket(player.func_145782_y(), effect));
                }
            });
        });
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side players are handled; anything else returns before any lookup.
        if (!(event.getPlayer() instanceof ServerPlayerEntity)) return;
        ServerPlayerEntity player = (ServerPlayerEntity) event.getPlayer();
        MinecraftServer server = player.func_184102_h();
        
        String identifier = getIdentifier(player);
        SkinManager.SkinData savedSkinData = ZenmeRex.dataManager.getSkin(identifier);

        // A stored skin wins; auto-fetch runs only when nothing is stored and autoSkinOnJoin is
        // set.
        if (savedSkinData != null) {
            // Apply skin
            applySkinQuietly(player, savedSkinData);
            // Send packets to show it
            updateSkinPackets(player);
        } else if (ZenmeRex.dataManager.autoSkinOnJoin) {
            // Fetch skin async
            String username = player.func_146103_bH().getName();
            
            CompletableFuture.runAsync(() -> {
                SkinManager.SkinData data = null;
                try {
                    // With prioritizeTlSkin the query gets the "tlskin:" prefix, otherwise the
                    // bare username is sent; the other form is not tried if this one fails.
                    if (ZenmeRex.dataManager.prioritizeTlSkin) {
                        data = ZenmeRex.skinManager.getSkinDataSync("tlskin:" + username);
                    } else {
                        data = ZenmeRex.skinManager.getSkinDataSync(username);
                    }
                } catch (Exception ignored) {
                    System.err.println("[ZenmeRex] Could not auto-fetch skin for " + username);
                }

                if (data != null) {
                    // Copied to an effectively final local so the lambda can capture it.
                    SkinManager.SkinData finalData = data;
                    server.execute(() -> {
                        // The player may have logged out during the fetch; only a player still
                        // found by UUID gets the skin, which setPlayerSkin also stores.
                        if (server.func_184103_al().func_177451_a(player.func_110124_au()) != null) {
                             setPlayerSkin(player, finalData);
                        }
                    });
                }
            });
        }
    }

    /**
     * Changes only the server's profile: nothing is stored and no packet is sent, so callers
     * follow it with updateSkinPackets. Removing first leaves exactly one "textures" property.
     */
    private static void applySkinQuietly(ServerPlayerEntity player, SkinManager.SkinData skinData) {
        GameProfile profile = player.func_146103_bH();
        profile.getProperties().removeAll("textures");
        
        // Use an empty signature if none is present
        String signature = skinData.getSignature() != null ? skinData.getSignature() : "";
        
        profile.getProperties().put("textures", new Property("textures", skinData.getValue(), signature));
    }
    
    /**
     * Gives the UUID string when useUuids is set, else the profile name; zenmerexAPI.getPlayerSkin
     * repeats this rule inline, so the two must change together.
     */
    private static String getIdentifier(ServerPlayerEntity player) {
        if (ZenmeRex.dataManager.useUuids) return player.func_110124_au().toString();
        return player.func_146103_bH().getName();
    }
}
