/*
 * Gives other code static entry points to the skin features: reading the stored skin, setting and
 * clearing it through PlayerSkinManager, and fetching or uploading skins through
 * ZenmeRex.skinManager. Each method delegates and adds no checks of its own.
 */
package zenmerex;

import java.util.concurrent.CompletableFuture;

import net.minecraft.entity.player.ServerPlayerEntity;

public class zenmerexAPI {

    public static SkinManager.SkinData getPlayerSkin(ServerPlayerEntity player) {
        // Uses the same key rule as PlayerSkinManager.getIdentifier; a null player throws here,
        // while setPlayerSkin ignores null.
        String identifier = ZenmeRex.dataManager.useUuids ? player.func_110124_au().toString() : player.func_146103_bH().getName();
        return ZenmeRex.dataManager.getSkin(identifier);
    }

    public static void setPlayerSkin(ServerPlayerEntity player, SkinManager.SkinData skin) {
        PlayerSkinManager.setPlayerSkin(player, skin);
    }

    public static void clearPlayerSkin(ServerPlayerEntity player) {
        PlayerSkinManager.clearPlayerSkin(player);
    }

    public static SkinManager.SkinData fetchSkinSync(String query) {
        return ZenmeRex.skinManager.getSkinDataSync(query);
    }

    public static CompletableFuture<SkinManager.SkinData> fetchSkinAsync(String query) {
        return ZenmeRex.skinManager.getSkinFromString(query);
    }

    public static CompletableFuture<SkinManager.SkinData> uploadSkinAsync(byte[] data) {
        return ZenmeRex.skinManager.upload(data);
    }
}
