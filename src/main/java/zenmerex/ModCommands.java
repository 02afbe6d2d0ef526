/*
 * Registers the mod's chat commands and carries out what they ask: changing, clearing and listing
 * player skins, editing and resetting settings, and handing a client-picked PNG to the server.
 * Commands are routed to executeConfigChange, executeHardReset or executeSkinChange. Every skin
 * that gets applied passes through applySkinSilent, which updates the shared COOLDOWNS and
 * SKIN_HISTORY maps; the cooldown checks, the history chest and the reset also read those maps.
 * Fetches run off-thread and pass their result back through an execute call before the skin is
 * applied. On the client, ClientSide intercepts /uploadskin and SkinUploadScreen picks and uploads
 * a file; UploadSkinPacket then carries the result to handleServerSide, which stores it under a
 * new $ code. All player-facing text comes from tr, which picks the language from the current
 * settings.
 */
package zenmerex;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.command.CommandSource;
import net.minecraft.command.Commands;
import net.minecraft.command.ISuggestionProvider;
import net.minecraft.command.arguments.EntityArgument;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.Inventory;
import net.minecraft.inventory.container.ChestContainer;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.inventory.container.INamedContainerProvider;
import net.minecraft.inventory.container.SimpleNamedContainerProvider;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.StringNBT;
import net.minecraft.network.PacketBuffer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Util;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.network.NetworkEvent;

import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

/**
 * Holds only static state and helpers. The maps below live in memory only, so they are emptied by
 * executeHardReset or lost when the process ends.
 */
public class ModCommands {

    /**
     * Last skin application time per player UUID, in System.currentTimeMillis milliseconds.
     * applySkinSilent writes it for every applied skin, and the cooldown checks in
     * executeSkinChange and handleServerSide read it. A missing entry reads as 0, which puts the
     * last change decades in the past, so it never blocks.
     */
    private static final Map<UUID, Long> COOLDOWNS = new HashMap<>();

    /**
     * One remembered skin: the text that produced it (a name, URL, tlskin: input or $ code) and
     * the fetched data. History deduplicates on the data's getValue.
     */
    public static class SkinHistoryEntry {
        public final String input;
        public final SkinManager.SkinData data;

        public SkinHistoryEntry(String input, SkinManager.SkinData data) {
            this.input = input;
            this.data = data;
        }
    }

    /**
     * Per-player skin history, newest first and capped at 27 entries to fit the 27-slot chest
     * built in openSkinHistoryGUI. The list objects are shared with open SkinHistoryContainer
     * instances, so slot indexes there read the same list.
     */
    public static final Map<UUID, List<SkinHistoryEntry>> SKIN_HISTORY = new HashMap<>();

    /**
     * Keys offered as tab suggestions for /zenmerex config. Each one has a matching case in
     * executeConfigChange, so adding a key means changing both places.
     */
    private static final String[] CONFIG_KEYS = {
            "language", "auto_skin_on_join", "unop_set_skin", "unop_upload_skin",
            "enable_mojang", "enable_tlskin", "enable_imgur", "enable_url", "enable_file",
            "enable_history", "cooldown", "prioritize_tl_skin", "disable_saving", "use_uuids", "disable_tl_warning"
    };

    /**
     * Registers six root commands. The requires predicates read ZenmeRex.dataManager each time
     * Brigadier evaluates them, so they follow later config changes and the fresh manager created
     * by a hard reset, not the values present at registration.
     */
    public static void register(CommandDispatcher<CommandSource> dispatcher) {

        // Every subcommand of /zenmerex sits under this single requires, so none of them can be
        // reached without passing func_197034_c(2).
        dispatcher.register(Commands.func_197057_a("zenmerex")
                .requires(source -> source.func_197034_c(2))
                .then(Commands.func_197057_a("about")
                        .executes(context -> {
                            // Each line is translated and sent on its own; tr falls back per key,
                            // so one missing translation does not blank the rest.
                            CommandSource source = context.getSource();
                            source.func_197030_a(new StringTextComponent(tr("about.title")), false);
                            source.func_197030_a(new StringTextComponent(tr("about.1")), false);
                            source.func_197030_a(new StringTextComponent(tr("about.2")), false);
                            source.func_197030_a(new StringTextComponent(tr("about.3")), false);
                            return 1;
                        })
                )
                .then(Commands.func_197057_a("help")
                        .executes(context -> {
                            CommandSource source = context.getSource();
                            source.func_197030_a(new StringTextComponent(tr("help.title")), false);
                            source.func_197030_a(new StringTextComponent(tr("help.skin")), false);
                            source.func_197030_a(new StringTextComponent(tr("help.setskin")), false);
                            source.func_197030_a(new StringTextComponent(tr("help.clearskin")), false);
                            source.func_197030_a(new StringTextComponent(tr("help.uploadskin")), false);
                            source.func_197030_a(new StringTextComponent(tr("help.skinhistory")), false);
                            source.func_197030_a(new StringTextComponent(tr("help.code")), false);
                            return 1;
                        })
                )
                .then(Commands.func_197057_a("reset")
                        .executes(context -> {
                            // A bare /zenmerex reset only warns. The destructive path needs the
                            // literal confirm child below.
                            CommandSource source = context.getSource();
                            source.func_197030_a(new StringTextComponent(tr("reset.warn1")), false);
                            source.func_197030_a(new StringTextComponent(tr("reset.warn2")), false);
                            return 1;
                        })
                        .then(Commands.func_197057_a("confirm")
                                .executes(context -> {
                                    // Runs inside the command call, but the skin refetches it
                                    // starts keep running after the command returns.
                                    executeHardReset(context.getSource());
                                    return 1;
                                })
                        )
                )
                .then(Commands.func_197057_a("config")
                        .then(Commands.func_197056_a("key", StringArgumentType.word())
                                .suggests((ctx, builder) -> ISuggestionProvider.func_197008_a(CONFIG_KEYS, builder))
                                .then(Commands.func_197056_a("value", StringArgumentType.greedyString())
                                        .executes(context -> {
                                            // The key is lowercased so the switch in
                                            // executeConfigChange matches regardless of case. The
                                            // value is the trimmed rest of the line from the
                                            // greedyString argument; for example, "/zenmerex
                                            // config COOLDOWN  30 " gives key cooldown and value
                                            // 30.
                                            String key = StringArgumentType.getString(context, "key").toLowerCase();
                                            String value = StringArgumentType.getString(context, "value").trim();
                                            return executeConfigChange(context.getSource(), key, value);
                                        })
                                )
                        )
                )
        );

        // /skin changes the caller's own skin. It is available to anyone while unopSetSkin is on,
        // and otherwise only to sources passing func_197034_c(2).
        dispatcher.register(Commands.func_197057_a("skin")
                .requires(source -> source.func_197034_c(2) || ZenmeRex.dataManager.unopSetSkin)
                .then(Commands.func_197056_a("source", StringArgumentType.greedyString())
                        .executes(context -> {
                            // The caller is both source and target here, so the cooldown in
                            // executeSkinChange is keyed by the caller's own UUID.
                            ServerPlayerEntity player = context.getSource().func_197035_h();
                            String input = StringArgumentType.getString(context, "source").trim();
                            return executeSkinChange(context.getSource(), player, input);
                        })
                )
        );

        // /setskin requires func_197034_c(2), and executeSkinChange skips the cooldown for sources
        // that pass that check, so this path is never rate-limited.
        dispatcher.register(Commands.func_197057_a("setskin")
                .requires(source -> source.func_197034_c(2))
                .then(Commands.func_197056_a("target", EntityArgument.func_197096_c())
                        .then(Commands.func_197056_a("source", StringArgumentType.greedyString())
                                .executes(context -> {
                                    ServerPlayerEntity target = EntityArgument.func_197089_d(context, "target");
                                    String input = StringArgumentType.getString(context, "source").trim();
                                    return executeSkinChange(context.getSource(), target, input);
                                })
                        )
                )
        );

        // /clearskin without a target clears the caller. The target form below adds its own
        // requires, so with only unopSetSkin enabled, a caller who fails func_197034_c(2) can
        // clear only their own skin.
        dispatcher.register(Commands.func_197057_a("clearskin")
                .requires(source -> source.func_197034_c(2) || ZenmeRex.dataManager.unopSetSkin)
                .executes(context -> {
                    ServerPlayerEntity player = context.getSource().func_197035_h();
                    zenmerexAPI.clearPlayerSkin(player);
                    context.getSource().func_197030_a(new StringTextComponent(tr("clear.self")), false);
                    return 1;
                })
                .then(Commands.func_197056_a("target", EntityArgument.func_197096_c())
                        .requires(source -> source.func_197034_c(2))
                        .executes(context -> {
                            ServerPlayerEntity target = EntityArgument.func_197089_d(context, "target");
                            zenmerexAPI.clearPlayerSkin(target);
                            context.getSource().func_197030_a(new StringTextComponent(tr("clear.other", target.func_200200_C_().getString())), false);
                            return 1;
                        })
                )
        );

        // Gated only by enableHistory, with no func_197034_c check, so every player can open their
        // own history while history is on.
        dispatcher.register(Commands.func_197057_a("skinhistory")
                .requires(source -> ZenmeRex.dataManager.enableHistory)
                .executes(context -> {
                    ServerPlayerEntity player = context.getSource().func_197035_h();
                    openSkinHistoryGUI(player);
                    return 1;
                })
        );

        // The client-side handler in ClientSide cancels an exact /uploadskin chat message before
        // it is sent. This reply therefore only reaches players whose client did not intercept the
        // command, and it tells them the client mod is needed.
        dispatcher.register(Commands.func_197057_a("uploadskin")
                .requires(source -> source.func_197034_c(2) || ZenmeRex.dataManager.unopUploadSkin)
                .executes(context -> {
                    CommandSource source = context.getSource();
                    source.func_197030_a(new StringTextComponent(tr("upload.client")), false);
                    return 1;
                })
        );
    }

    /**
     * Applies one setting to the live ZenmeRex.dataManager and then saves. It returns 1 on success
     * and 0 on any rejection, and that value becomes the command result. The field is changed
     * before saveConfig runs, so if saving throws, the new value stays in memory while the caller
     * sees config.fail.
     */
    private static int executeConfigChange(CommandSource source, String key, String value) {
        try {
            switch (key) {
                case "language":
                    // Only the four codes that tr can serve are accepted. The value is lowercased
                    // first, so "ES" is stored as "es".
                    String lang = value.toLowerCase();
                    if (lang.equals("en") || lang.equals("es") || lang.equals("ru") || lang.equals("pt")) {
                        ZenmeRex.dataManager.language = lang;
                    } else {
                        source.func_197030_a(new StringTextComponent("§cInvalid language! Supported: en, es, ru, pt"), false);
                        return 0;
                    }
                    break;
                case "auto_skin_on_join":
                    // Boolean.parseBoolean yields true only for "true" in any letter case. Any
                    // other text, such as "yes" or "1", stores false and still reports success,
                    // and the same holds for every boolean case below.
                    ZenmeRex.dataManager.autoSkinOnJoin = Boolean.parseBoolean(value);
                    break;
                case "unop_set_skin":
                    ZenmeRex.dataManager.unopSetSkin = Boolean.parseBoolean(value);
                    break;
                case "unop_upload_skin":
                    ZenmeRex.dataManager.unopUploadSkin = Boolean.parseBoolean(value);
                    break;
                case "enable_mojang":
                    ZenmeRex.dataManager.enableMojang = Boolean.parseBoolean(value);
                    break;
                case "enable_tlskin":
                    ZenmeRex.dataManager.enableTlSkin = Boolean.parseBoolean(value);
                    break;
                case "enable_imgur":
                    ZenmeRex.dataManager.enableImgur = Boolean.parseBoolean(value);
                    break;
                case "enable_url":
                    ZenmeRex.dataManager.enableUrl = Boolean.parseBoolean(value);
                    break;
                case "enable_file":
                    ZenmeRex.dataManager.enableFile = Boolean.parseBoolean(value);
                    break;
                case "enable_history":
                    ZenmeRex.dataManager.enableHistory = Boolean.parseBoolean(value);
                    break;
                case "prioritize_tl_skin":
                    ZenmeRex.dataManager.prioritizeTlSkin = Boolean.parseBoolean(value);
                    break;
                case "disable_saving":
                    ZenmeRex.dataManager.disableSaving = Boolean.parseBoolean(value);
                    break;
                case "use_uuids":
                    ZenmeRex.dataManager.useUuids = Boolean.parseBoolean(value);
                    break;
                case "disable_tl_warning":
                    ZenmeRex.dataManager.disableTlWarning = Boolean.parseBoolean(value);
                    break;
                case "cooldown":
                    // A value such as "abc" or "1.5" throws NumberFormatException, which is caught
                    // below as config.invalid. Zero or a negative number is accepted and turns
                    // cooldowns off, because both cooldown checks require cooldown > 0.
                    ZenmeRex.dataManager.cooldown = Integer.parseInt(value);
                    break;
                default:
                    // Unknown keys return here, before saveConfig, so nothing is written.
                    source.func_197030_a(new StringTextComponent(tr("config.unknown", key)), false);
                    return 0;
            }
            // Reached only after a case has stored a value. The success message echoes the trimmed
            // raw text, not the parsed result, so setting cooldown to "007" reports 007 while the
            // field holds 7.
            ZenmeRex.dataManager.saveConfig();
            source.func_197030_a(new StringTextComponent(tr("config.success", key, value)), true);
            return 1;
        } catch (NumberFormatException e) {
            source.func_197030_a(new StringTextComponent(tr("config.invalid", value)), false);
            return 0;
        } catch (Exception e) {
            // Any other failure, including one thrown by saveConfig, is reported with its message.
            // If getMessage is null, String.format prints the word null.
            source.func_197030_a(new StringTextComponent(tr("config.fail", e.getMessage())), false);
            return 0;
        }
    }

    /**
     * Wipes all mod state: in-memory history and cooldowns, both data files, and every online
     * player's applied skin, then optionally refetches default skins. The done message goes out
     * before those asynchronous refetches finish.
     */
    private static void executeHardReset(CommandSource source) {
        source.func_197030_a(new StringTextComponent(tr("reset.start")), true);
        SKIN_HISTORY.clear();
        COOLDOWNS.clear();

        // config.toml and skins.json live in a zenmerex folder under FML's config directory.
        File configDir = new File(FMLPaths.CONFIGDIR.get().toFile(), "zenmerex");
        File configFile = new File(configDir, "config.toml");
        File dataFile = new File(configDir, "skins.json");
        if (configFile.exists()) configFile.delete();
        if (dataFile.exists()) dataFile.delete();
        // The replacement DataManager is created only after the deletes, so it is constructed with
        // both files absent. Every later read of ZenmeRex.dataManager, including the
        // autoSkinOnJoin check below, sees this new instance.
        ZenmeRex.dataManager = new DataManager(FMLPaths.CONFIGDIR.get().toFile());

        MinecraftServer server = source.func_197028_i();
        // Each online player is cleared first. The refetch happens only if the fresh manager has
        // autoSkinOnJoin set.
        for (ServerPlayerEntity p : server.func_184103_al().func_181057_v()) {
            zenmerexAPI.clearPlayerSkin(p);
            if (ZenmeRex.dataManager.autoSkinOnJoin) {
                // The name comes from p.func_146103_bH() before the task starts. It is used both
                // as the lookup input and as the history input string passed to applySkinSilent.
                String fetchName = p.func_146103_bH().getName();
                CompletableFuture.runAsync(() -> {
                    try {
                        SkinManager.SkinData fetchedSkin;
                        // With prioritizeTlSkin set, the lookup uses "tlskin:" plus the name,
                        // otherwise the bare name. These are the same input forms
                        // executeSkinChange sorts on.
                        if (ZenmeRex.dataManager.prioritizeTlSkin) {
                            fetchedSkin = zenmerexAPI.fetchSkinSync("tlskin:" + fetchName);
                        } else {
                            fetchedSkin = zenmerexAPI.fetchSkinSync(fetchName);
                        }
                        if (fetchedSkin != null) {
                            // The blocking fetch runs on the async pool, and applying is queued
                            // back through server.execute. The skin is applied only if
                            // server.func_184103_al().func_177451_a still returns non-null for p's
                            // UUID at that moment.
                            server.execute(() -> {
                                if (server.func_184103_al().func_177451_a(p.func_110124_au()) != null) {
                                    applySkinSilent(p, fetchedSkin, fetchName);
                                }
                            });
                        }
                    } catch (Exception ignored) {}
                });
            }
        }
        // Sent immediately, so the completion message can appear before any refetched skin is
        // applied.
        source.func_197030_a(new StringTextComponent(tr("reset.done")), true);
    }

    /**
     * Validates and resolves a skin input for target, then applies it. The steps run in order:
     * cooldown, then the per-source enable switch, then either a synchronous $ code lookup or an
     * asynchronous fetch. Returns 0 for every rejection and 1 once a skin is applied or a fetch
     * has started; a later fetch failure is reported only by message.
     */
    private static int executeSkinChange(CommandSource source, ServerPlayerEntity target, String input) {
        // The cooldown applies only when the source fails func_197034_c(2) and cooldown is
        // positive. Example: cooldown 30 and last change 12,500 ms ago; 12,500 < 30,000, so left =
        // (30,000 − 12,500) / 1000 = 17, because integer division truncates 17.5.
        if (!source.func_197034_c(2) && ZenmeRex.dataManager.cooldown > 0) {
            long last = COOLDOWNS.getOrDefault(target.func_110124_au(), 0L);
            long timePassed = System.currentTimeMillis() - last;
            if (timePassed < ZenmeRex.dataManager.cooldown * 1000L) {
                long left = (ZenmeRex.dataManager.cooldown * 1000L - timePassed) / 1000L;
                source.func_197030_a(new StringTextComponent(tr("skin.cooldown", left)), false);
                return 0;
            }
        }

        // The input kind is chosen by prefix in this order: "$" is a stored code, "http" a URL,
        // "tlskin:" its own source, and anything else a plain name. The first match wins, so
        // "httpfoo" is treated as a URL.
        if (input.startsWith("$")) {
            if (!ZenmeRex.dataManager.enableFile) {
                source.func_197030_a(new StringTextComponent(tr("skin.disabled.file")), false);
                return 0;
            }
        } else if (input.startsWith("http")) {
            if (!ZenmeRex.dataManager.enableUrl && !input.contains("imgur")) {
                source.func_197030_a(new StringTextComponent(tr("skin.disabled.url")), false);
                return 0;
            }
            if (input.contains("imgur") && !ZenmeRex.dataManager.enableImgur) {
                source.func_197030_a(new StringTextComponent(tr("skin.disabled.imgur")), false);
                return 0;
            }
        } else if (input.startsWith("tlskin:")) {
            if (!ZenmeRex.dataManager.enableTlSkin) {
                source.func_197030_a(new StringTextComponent(tr("skin.disabled.tl")), false);
                return 0;
            }
        } else {
            if (!ZenmeRex.dataManager.enableMojang) {
                source.func_197030_a(new StringTextComponent(tr("skin.disabled.mojang")), false);
                return 0;
            }
        }

        // $ codes are looked up synchronously in the data manager and never fetched. A null result
        // rejects the input before applySkinSilent runs, so a failed lookup starts no cooldown.
        if (input.startsWith("$")) {
            SkinManager.SkinData data = ZenmeRex.dataManager.getSkin(input);
            if (data != null) {
                applyAndSaveSkin(target, data, source, input);
                return 1;
            } else {
                source.func_197030_a(new StringTextComponent(tr("skin.code.invalid")), false);
                return 0;
            }
        }

        // The fetching notice is sent before the async call, and the method returns 1 without
        // waiting for the result.
        source.func_197030_a(new StringTextComponent(tr("skin.fetching")), false);
        // The completion can run on whatever thread finished the future, so it is passed to
        // target.func_184102_h().execute before the skin is applied or any message is sent. An
        // exception and a null result both produce skin.fetch_fail with the original input.
        zenmerexAPI.fetchSkinAsync(input).whenComplete((skinData, ex) -> {
            target.func_184102_h().execute(() -> {
                if (ex == null && skinData != null) {
                    applyAndSaveSkin(target, skinData, source, input);
                } else {
                    source.func_197030_a(new StringTextComponent(tr("skin.fetch_fail", input)), false);
                }
            });
        });
        return 1;
    }

    /**
     * Applies the skin and reports to source; it is shared by /skin, /setskin, history clicks and
     * uploads. It stores nothing in the data manager, since codes are stored only in
     * handleServerSide. The skin.tl_warning line follows every success unless disableTlWarning is
     * set.
     */
    private static void applyAndSaveSkin(ServerPlayerEntity target, SkinManager.SkinData skinData, CommandSource source, String input) {
        applySkinSilent(target, skinData, input);
        source.func_197030_a(new StringTextComponent(tr("skin.success", target.func_200200_C_().getString())), false);

        if (!ZenmeRex.dataManager.disableTlWarning) {
            source.func_197030_a(new StringTextComponent(tr("skin.tl_warning")), false);
        }
    }

    /**
     * Applies a skin without sending messages, which lets the reset's refetch call it directly.
     * The cooldown stamp is written for target even when the caller bypassed the check. As a
     * result, after a /setskin on someone, that player's own next /skin still waits the full
     * cooldown.
     */
    private static void applySkinSilent(ServerPlayerEntity target, SkinManager.SkinData skinData, String input) {
        if (ZenmeRex.dataManager.enableHistory) {
            List<SkinHistoryEntry> history = SKIN_HISTORY.computeIfAbsent(target.func_110124_au(), k -> new ArrayList<>());
            // Deduplication compares texture values only. History [A, B, C] with B applied again
            // becomes [A, C] and then [B, A, C], so a reapplied skin moves to the front instead of
            // appearing twice.
            history.removeIf(s -> s.data.getValue().equals(skinData.getValue()));
            history.add(0, new SkinHistoryEntry(input, skinData));
            // Each call adds only one entry, so removing index 27 once keeps the list at 27 or
            // fewer. For example, 27 entries plus a new one makes 28, and the oldest is dropped.
            if (history.size() > 27) history.remove(27);
        }

        zenmerexAPI.setPlayerSkin(target, skinData);
        COOLDOWNS.put(target.func_110124_au(), System.currentTimeMillis());
    }

    /**
     * Builds a 27-slot inventory with one Items.field_196184_dx stack per history entry, each
     * carrying that entry's texture in a SkullOwner tag, and opens it as a chest menu. Slot i
     * shows entry i, and the container acts on clicks by reading the same list.
     */
    private static void openSkinHistoryGUI(ServerPlayerEntity player) {
        // The fresh list from getOrDefault is never stored, so opening the menu with no history
        // leaves SKIN_HISTORY unchanged.
        List<SkinHistoryEntry> history = SKIN_HISTORY.getOrDefault(player.func_110124_au(), new ArrayList<>());
        if (history.isEmpty()) {
            player.func_145747_a(new StringTextComponent(tr("history.empty")), Util.field_240973_b_);
            return;
        }

        Inventory inv = new Inventory(27);

        for (int i = 0; i < history.size(); i++) {
            SkinHistoryEntry entry = history.get(i);
            SkinManager.SkinData data = entry.data;

            ItemStack head = new ItemStack(Items.field_196184_dx);
            CompoundNBT tag = head.func_196082_o();
            CompoundNBT skullOwner = new CompoundNBT();
            // A new random Id is written on every build, so the same skin gets a different Id each
            // time the menu opens.
            skullOwner.func_186854_a("Id", UUID.randomUUID());

            CompoundNBT properties = new CompoundNBT();
            ListNBT textures = new ListNBT();
            CompoundNBT textureObj = new CompoundNBT();
            // Value and Signature are copied directly from the stored data into a one-element
            // textures list under Properties.
            textureObj.func_74778_a("Value", data.getValue());
            textureObj.func_74778_a("Signature", data.getSignature());
            textures.add(textureObj);
            properties.func_218657_a("textures", textures);

            skullOwner.func_218657_a("Properties", properties);
            tag.func_218657_a("SkullOwner", skullOwner);

            // If the tag has no display entry yet, the compound obtained here is added under that
            // key, so the Lore set into it below ends up inside the tag.
            CompoundNBT display = tag.func_74775_l("display");
            if (!tag.func_74764_b("display")) {
                tag.func_218657_a("display", display);
            }

            // Item names are 1-based: slot 0 is labelled #1 through the %d in history.item.name.
            head.func_200302_a(new StringTextComponent(tr("history.item.name", (i + 1))));

            ListNBT lore = new ListNBT();
            // Each lore line is stored as the serialized form of a translated text component. The
            // second line shows the source type uppercased.
            lore.add(StringNBT.func_229705_a_(ITextComponent.Serializer.func_150696_a(new StringTextComponent(tr("history.lore.input", entry.input)))));
            lore.add(StringNBT.func_229705_a_(ITextComponent.Serializer.func_150696_a(new StringTextComponent(tr("history.lore.source", data.getType().toUpperCase())))));
            display.func_218657_a("Lore", lore);

            // i never exceeds 26, because applySkinSilent caps history at 27 entries.
            inv.func_70299_a(i, head);
        }

        // The factory runs when the menu opens and passes the container both the inventory built
        // above and the live history list.
        INamedContainerProvider containerProvider = new SimpleNamedContainerProvider(
                (id, playerInv, playerIn) -> new SkinHistoryContainer(id, playerInv, inv, history),
                new StringTextComponent(tr("history.gui_title"))
        );

        player.func_213829_a(containerProvider);
    }

    /**
     * A three-row chest menu that turns clicks on its 27 upper slots into skin selections instead
     * of item moves.
     */
    private static class SkinHistoryContainer extends ChestContainer {
        /**
         * The same list object as the player's SKIN_HISTORY entry, not a copy, so reorders made
         * while the menu is open show up here.
         */
        private final List<SkinHistoryEntry> historyRef;

        public SkinHistoryContainer(int id, PlayerInventory playerInv, Inventory inv, List<SkinHistoryEntry> history) {
            // The 3 rows must match the 27-slot inventory. ChestContainer adds those slots first,
            // at ids 0–26, and the click handler relies on that layout.
            super(ContainerType.field_221509_c, id, playerInv, inv, 3);
            this.historyRef = history;
        }

        @Override
        public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, PlayerEntity player) {
            // Ids 0–26 are the chest slots. Every click on them returns an empty stack, so no item
            // leaves the menu, and only a filled slot clicked by a ServerPlayerEntity applies a
            // skin.
            if (slotId >= 0 && slotId < 27) {
                if (slotId < historyRef.size() && player instanceof ServerPlayerEntity) {
                    // The entry is read before applyAndSaveSkin because that call reorders this
                    // same list through applySkinSilent. Reading it afterwards would pick whatever
                    // entry had moved into slotId.
                    SkinHistoryEntry selected = historyRef.get(slotId);
                    player.func_71053_j();

                    // Messages go to the player's own command source from func_195051_bN. The
                    // cooldown is stamped as it is for /skin, but this path runs no cooldown or
                    // enable checks.
                    applyAndSaveSkin((ServerPlayerEntity) player, selected.data, player.func_195051_bN(), selected.input);
                }
                return ItemStack.field_190927_a;
            }

            // Outside the chest slots, QUICK_MOVE clicks are refused so nothing is moved into the
            // history slots. Every other click on the player's inventory goes to the normal
            // handling.
            if (clickTypeIn == ClickType.QUICK_MOVE) return ItemStack.field_190927_a;
            return super.func_184996_a(slotId, dragType, clickTypeIn, player);
        }
    }

    /**
     * Client-only handlers; the Dist.CLIENT markers keep them from being loaded on a dedicated
     * server.
     */
    @OnlyIn(Dist.CLIENT)
    @Mod.EventBusSubscriber(modid = "zenmerex", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientSide {
        /**
         * Set by the chat handler and cleared by the tick handler when the screen opens. It stays
         * set across ticks until field_71462_r is null.
         */
        private static boolean openUploadScreenNextTick = false;

        // The upload command is handled on the client: open the upload screen instead of sending it.
        @SubscribeEvent
        public static void onClientChat(ClientChatEvent event) {
            // Matching is exact after trimming and lowercasing, so " /UploadSkin " is caught,
            // while "/uploadskin x" is sent to the server as usual.
            String cleanMessage = event.getMessage().trim().toLowerCase();
            if (cleanMessage.equals("/uploadskin")) {
                openUploadScreenNextTick = true;
                event.setCanceled(true);
                // The original, untrimmed message is passed on here, not cleanMessage.
                Minecraft.func_71410_x().field_71456_v.func_146158_b().func_146239_a(event.getMessage());
            }
        }

        @SubscribeEvent
        public static void onClientTick(TickEvent.ClientTickEvent event) {
            // Runs at the END phase of each client tick. The screen opens only once field_71462_r
            // is null, and the flag is cleared at that moment so the screen opens just once per
            // request.
            if (event.phase == TickEvent.Phase.END && openUploadScreenNextTick) {
                if (Minecraft.func_71410_x().field_71462_r == null) {
                    openUploadScreenNextTick = false;
                    Minecraft.func_71410_x().func_147108_a(new SkinUploadScreen());
                }
            }
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static class SkinUploadScreen extends Screen {
        /**
         * Starts at the idle key. The chooser and upload callbacks replace it, and render draws
         * whatever it currently holds.
         */
        private ITextComponent statusMessage = new TranslationTextComponent("zenmerex.gui.upload.status.idle");

        public SkinUploadScreen() {
            super(new TranslationTextComponent("zenmerex.gui.upload.title"));
        }

        @Override
        protected void func_231160_c_() {
            super.func_231160_c_();
            // Both buttons are 200 wide and centred horizontally (x = width/2 − 100). On a 400×300
            // screen, the select button sits at (100, 140) and the cancel button at (100, 170).
            this.func_230480_a_(new Button(this.field_230708_k_ / 2 - 100, this.field_230709_l_ / 2 - 10, 200, 20, new TranslationTextComponent("zenmerex.gui.upload.button.select"), button -> openNativeFileChooser()));
            this.func_230480_a_(new Button(this.field_230708_k_ / 2 - 100, this.field_230709_l_ / 2 + 20, 200, 20, new TranslationTextComponent("zenmerex.gui.upload.button.cancel"), button -> this.field_230706_i_.func_147108_a(null)));
        }

        /**
         * Runs inside the select button's callback. It shows a native open dialog filtered to
         * *.png, checks the chosen file locally, then reads and uploads it on a new thread.
         */
        private void openNativeFileChooser() {
            String filePath = null;
            try (MemoryStack stack = MemoryStack.stackPush()) {
                // The filter pattern and its UTF-8 string are allocated on the LWJGL MemoryStack,
                // so the dialog call must stay inside this try block; the frame is popped when the
                // block closes. flip() sets the buffer limit to the single pointer written.
                PointerBuffer filterPatterns = stack.mallocPointer(1);
                filterPatterns.put(stack.UTF8("*.png")).flip();
                String dialogTitle = new TranslationTextComponent("zenmerex.gui.upload.dialog.title").getString();
                String filterDesc = new TranslationTextComponent("zenmerex.gui.upload.dialog.filter").getString();
                filePath = TinyFileDialogs.tinyfd_openFileDialog(dialogTitle, "", filterPatterns, filterDesc, false);
            }

            // A null path means no file was chosen; the method returns and leaves the status
            // message unchanged.
            if (filePath == null) return;

            File file = new File(filePath);
            // The returned path is checked again: it must exist, be a regular file, and end in
            // .png in any letter case.
            if (!file.exists() || !file.isFile() || !file.getName().toLowerCase().endsWith(".png")) {
                this.statusMessage = new TranslationTextComponent("zenmerex.gui.upload.status.invalid_file");
                return;
            }

            // The limit is 100 × 1024 = 102,400 bytes. A file of exactly 102,400 bytes passes, and
            // one of 102,401 is refused.
            if (file.length() > 100 * 1024) {
                this.statusMessage = new TranslationTextComponent("zenmerex.gui.upload.status.too_large");
                return;
            }

            this.statusMessage = new TranslationTextComponent("zenmerex.gui.upload.status.uploading");

            // The blocking Files.readAllBytes runs on a new thread. The upload result and any read
            // error are passed back through Minecraft.func_71410_x().execute before statusMessage
            // or the screen is changed.
            new Thread(() -> {
                try {
                    byte[] bytes = Files.readAllBytes(file.toPath());
                    zenmerexAPI.uploadSkinAsync(bytes).whenComplete((skinData, ex) -> {
                        Minecraft.func_71410_x().execute(() -> {
                            if (ex == null && skinData != null) {
                                // On success, only the resulting skin data is sent in an
                                // UploadSkinPacket, not the file bytes, and the screen is closed.
                                // The server's handler decides whether the skin is applied.
                                ZenmeRexNetwork.CHANNEL.sendToServer(new UploadSkinPacket(skinData));
                                Minecraft.func_71410_x().func_147108_a(null);
                            } else {
                                statusMessage = new TranslationTextComponent("zenmerex.gui.upload.status.api_error");
                            }
                        });
                    });
                } catch (Exception e) {
                    // Read failures set read_error here, while upload failures arrive in the
                    // whenComplete branch above as api_error.
                    Minecraft.func_71410_x().execute(() -> statusMessage = new TranslationTextComponent("zenmerex.gui.upload.status.read_error"));
                    e.printStackTrace();
                }
            }).start();
        }

        @Override
        public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
            // Draw order matters: the background goes first, then the title 60 px and the status
            // 35 px above the vertical centre, and super goes last so the buttons are drawn over
            // them.
            this.func_230446_a_(matrixStack);
            func_238472_a_(matrixStack, this.field_230712_o_, this.field_230704_d_, this.field_230708_k_ / 2, this.field_230709_l_ / 2 - 60, 0xFFFFFF);
            func_238472_a_(matrixStack, this.field_230712_o_, this.statusMessage, this.field_230708_k_ / 2, this.field_230709_l_ / 2 - 35, 0xA0A0A0);
            super.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * Network message that carries an uploaded skin's uuid, value and signature from client to
     * server.
     */
    public static class UploadSkinPacket {
        private final String uuid;
        private final String value;
        private final String signature;

        public UploadSkinPacket(SkinManager.SkinData data) {
            this.uuid = data.getUuid();
            this.value = data.getValue();
            this.signature = data.getSignature();
        }

        /**
         * Reads the three strings in the same order toBytes writes them, and each read is capped
         * at 32767 characters. Changing the order on one side only would shift every field.
         */
        public UploadSkinPacket(PacketBuffer buf) {
            this.uuid = buf.func_150789_c(32767);
            this.value = buf.func_150789_c(32767);
            this.signature = buf.func_150789_c(32767);
        }

        public void toBytes(PacketBuffer buf) {
            buf.func_180714_a(this.uuid);
            buf.func_180714_a(this.value);
            buf.func_180714_a(this.signature);
        }

        /**
         * All checks and the skin application run inside enqueueWork. setPacketHandled is called
         * right after the work is queued, without waiting for it to finish.
         */
        public static void handleServerSide(UploadSkinPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayerEntity sender = ctx.get().getSender();
                if (sender == null) return;

                // enableFile blocks uploads for every sender, and it is checked before the
                // func_197034_c test.
                if (!ZenmeRex.dataManager.enableFile) {
                    sender.func_145747_a(new StringTextComponent(tr("upload.disabled")), Util.field_240973_b_);
                    return;
                }

                // Senders who fail func_197034_c(2) and lack unopUploadSkin are dropped silently,
                // with no message.
                boolean isOp = sender.func_195051_bN().func_197034_c(2);
                if (!isOp && !ZenmeRex.dataManager.unopUploadSkin) {
                    return;
                }

                // Uses the same cooldown arithmetic as executeSkinChange, keyed by the sender's
                // UUID.
                if (!isOp && ZenmeRex.dataManager.cooldown > 0) {
                    long last = COOLDOWNS.getOrDefault(sender.func_110124_au(), 0L);
                    long timePassed = System.currentTimeMillis() - last;
                    if (timePassed < ZenmeRex.dataManager.cooldown * 1000L) {
                        long left = (ZenmeRex.dataManager.cooldown * 1000L - timePassed) / 1000L;
                        sender.func_145747_a(new StringTextComponent(tr("skin.cooldown", left)), Util.field_240973_b_);
                        return;
                    }
                }

                SkinManager.SkinData uploadedSkin = new SkinManager.SkinData(msg.uuid, msg.value, msg.signature, SkinManager.SkinSource.FILE);

                // A null or empty value returns before anything is stored or applied.
                if (msg.value == null || msg.value.isEmpty()) {
                    return;
                }

                // The code is "$" plus the first six characters of a random UUID string, which are
                // hex digits. It carries the same "$" prefix that executeSkinChange routes to
                // getSkin.
                String shortcode = "$" + UUID.randomUUID().toString().substring(0, 6).toLowerCase();
                // The skin is stored under the code before it is applied, and the history entry
                // records the shortcode as its input.
                ZenmeRex.dataManager.setSkin(shortcode, uploadedSkin);

                applyAndSaveSkin(sender, uploadedSkin, sender.func_195051_bN(), shortcode);

                sender.func_145747_a(new StringTextComponent(tr("upload.code", shortcode)), Util.field_240973_b_);
            });
            ctx.get().setPacketHandled(true);
        }
    }

    /**
     * Looks up the key in the configured language, then in English, and finally returns the key
     * itself; a null language counts as "en". With arguments, String.format fills the %s and %d
     * slots, and a format error returns the unformatted text. Example: "en", "skin.cooldown" and
     * 17 give "§cYou must wait 17s before changing your skin again.".
     */
    private static String tr(String key, Object... args) {
        String lang = ZenmeRex.dataManager.language != null ? ZenmeRex.dataManager.language.toLowerCase() : "en";
        String text = getRawTranslation(lang, key);
        if (text == null) {
            text = getRawTranslation("en", key);
        }
        if (text == null) {
            return key;
        }
        if (args.length > 0) {
            try {
                return String.format(text, args);
            } catch (Exception e) {
                return text;
            }
        }
        return text;
    }

    /**
     * Returns the built-in string for lang and key, or null. "es", "ru" and "pt" have their own
     * blocks. A key missing from a block breaks out to the final return null, which tr turns into
     * an English retry.
     */
    private static String getRawTranslation(String lang, String key) {
        switch (lang) {
            case "es":
                switch (key) {
                    case "about.title": return "§6=== Mod ZenmeRex ===";
                    case "about.1": return "§7Un mod de skins versátil para Forge 1.16.5.";
                    case "about.2": return "§7Permite cambiar skins dinámicamente desde Mojang, TLauncher,";
                    case "about.3": return "§7Imgur, URLs y Archivos PNG Locales vía MineSkin.";
                    case "help.title": return "§6=== Ayuda de ZenmeRex ===";
                    case "help.skin": return "§e/skin <url/nombre/$codigo> §7- Cambia tu skin.";
                    case "help.setskin": return "§e/setskin <jugador> <entrada> §7- Cambia la skin de otro.";
                    case "help.clearskin": return "§e/clearskin [jugador] §7- Restablece al defecto de Mojang.";
                    case "help.uploadskin": return "§e/uploadskin §7- Abre UI para subir un .png local.";
                    case "help.skinhistory": return "§e/skinhistory §7- Abre un menú con tus skins anteriores.";
                    case "help.code": return "§b¿Qué es un $código? §7Al subir un archivo, obtienes un código de 6 letras (ej: $a1b2c). ¡Puedes compartirlo con otros para que usen tu skin!";
                    case "reset.warn1": return "§c§lADVERTENCIA:§c ¡Ejecutar este comando BORRARÁ toda la configuración, skins guardadas e historiales! ¡Todos perderán sus skins al instante!";
                    case "reset.warn2": return "§cEscribe §e/zenmerex reset confirm §cpara ejecutar esta acción.";
                    case "reset.start": return "§eIniciando Restablecimiento Total...";
                    case "reset.done": return "§a¡Restablecimiento Completo! Todas las configuraciones y skins volvieron a la normalidad.";
                    case "config.unknown": return "§cClave de configuración desconocida: %s";
                    case "config.invalid": return "§cFormato numérico inválido para el valor: %s";
                    case "config.fail": return "§c¡Error al guardar config! Error: %s";
                    case "config.success": return "§aSe actualizó correctamente §e%s§a a §b%s";
                    case "clear.self": return "§aTu skin ha sido restablecida.";
                    case "clear.other": return "§aSe borró la skin de %s";
                    case "upload.client": return "§c¡Debes instalar ZenmeRex en tu CLIENTE para subir PNGs locales!";
                    case "skin.cooldown": return "§cDebes esperar %ds antes de volver a cambiar tu skin.";
                    case "skin.disabled.file": return "§cLas skins por archivo están desactivadas en este servidor.";
                    case "skin.code.invalid": return "§c¡Código de skin inválido o expirado!";
                    case "skin.disabled.url": return "§cLas skins por URL están desactivadas en este servidor.";
                    case "skin.disabled.imgur": return "§cLas skins de Imgur están desactivadas en este servidor.";
                    case "skin.disabled.tl": return "§cLas skins de TLauncher están desactivadas en este servidor.";
                    case "skin.disabled.mojang": return "§cLas skins de Mojang están desactivadas en este servidor.";
                    case "skin.fetching": return "§eObteniendo skin... Por favor espera.";
                    case "skin.fetch_fail": return "§cError al encontrar skin para: %s";
                    case "skin.success": return "§a¡Skin actualizada con éxito para %s!";
                    case "history.empty": return "§cNo tienes skins registradas previamente en esta sesión.";
                    case "history.item.name": return "§eSkin #%d";
                    case "history.lore.input": return "§7Entrada: §f%s";
                    case "history.lore.source": return "§7Fuente: §b%s";
                    case "history.gui_title": return "Historial de Skins";
                    case "upload.disabled": return "§c¡La subida de archivos está desactivada en el servidor!";
                    case "upload.code": return "§bTu código de skin es: %s";
                    case "skin.tl_warning": return "§c[!] §eSi no ves tu skin, ¡ve a configurar cuentas en TLauncher y activa las skins de Minecraft.net, o desactiva el mod 'TL Skin and Cape'!";
                }
                break;
            case "ru":
                switch (key) {
                    case "about.title": return "§6=== Мод ZenmeRex ===";
                    case "about.1": return "§7Универсальный мод для управления скинами для Forge 1.16.5.";
                    case "about.2": return "§7Позволяет динамически менять скины из Mojang, TLauncher,";
                    case "about.3": return "§7Imgur, URL и локальных PNG файлов через MineSkin.";
                    case "help.title": return "§6=== Помощь ZenmeRex ===";
                    case "help.skin": return "§e/skin <url/ник/$код> §7- Меняет ваш скин.";
                    case "help.setskin": return "§e/setskin <игрок> <ввод> §7- Меняет чужой скин.";
                    case "help.clearskin": return "§e/clearskin [игрок] §7- Сбрасывает на скин Mojang.";
                    case "help.uploadskin": return "§e/uploadskin §7- Открывает меню для загрузки .png.";
                    case "help.skinhistory": return "§e/skinhistory §7- Открывает меню с вашими прошлыми скинами.";
                    case "help.code": return "§bЧто такое $код? §7При загрузке файла вы получаете 6-буквенный код (напр., $a1b2c). Вы можете поделиться им, чтобы другие могли использовать ваш скин!";
                    case "reset.warn1": return "§c§lВНИМАНИЕ:§c Эта команда УДАЛИТ все файлы конфигурации, сохраненные скины и истории! Скины всех игроков будут мгновенно сброшены!";
                    case "reset.warn2": return "§cВведите §e/zenmerex reset confirm §cдля подтверждения.";
                    case "reset.start": return "§eНачинаем полный сброс...";
                    case "reset.done": return "§aПолный сброс завершен! Все настройки и скины сброшены.";
                    case "config.unknown": return "§cНеизвестный ключ настройки: %s";
                    case "config.invalid": return "§cНеверный формат числа для значения: %s";
                    case "config.fail": return "§cОшибка сохранения конфигурации! Ошибка: %s";
                    case "config.success": return "§aУспешно обновлено §e%s§a на §b%s";
                    case "clear.self": return "§aВаш скин был сброшен.";
                    case "clear.other": return "§aСброшен скин для %s";
                    case "upload.client": return "§cВам нужно установить ZenmeRex на свой КЛИЕНТ для загрузки PNG!";
                    case "skin.cooldown": return "§cВы должны подождать %d сек. перед сменой скина.";
                    case "skin.disabled.file": return "§cСкины из файлов отключены на сервере.";
                    case "skin.code.invalid": return "§cНеверный или просроченный код скина!";
                    case "skin.disabled.url": return "§cСкины по URL отключены на сервере.";
                    case "skin.disabled.imgur": return "§cСкины с Imgur отключены на сервере.";
                    case "skin.disabled.tl": return "§cСкины TLauncher отключены на сервере.";
                    case "skin.disabled.mojang": return "§cСкины Mojang отключены на сервере.";
                    case "skin.fetching": return "§eЗагрузка скина... Пожалуйста, подождите.";
                    case "skin.fetch_fail": return "§cНе удалось найти скин для: %s";
                    case "skin.success": return "§aСкин успешно обновлен для %s!";
                    case "history.empty": return "§cУ вас нет истории скинов в этой сессии.";
                    case "history.item.name": return "§eСкин #%d";
                    case "history.lore.input": return "§7Ввод: §f%s";
                    case "history.lore.source": return "§7Источник: §b%s";
                    case "history.gui_title": return "История скинов";
                    case "upload.disabled": return "§cЗагрузка файлов отключена на сервере!";
                    case "upload.code": return "§bВаш код скина: %s";
                    case "skin.tl_warning": return "§c[!] §eЕсли вы не видите свой скин, перейдите в настройки аккаунтов в TLauncher и включите скины Minecraft.net, либо отключите мод 'TL Skin and Cape'!";
                }
                break;
            case "pt":
                switch (key) {
                    case "about.title": return "§6=== Mod ZenmeRex ===";
                    case "about.1": return "§7Um mod de skins versátil para Forge 1.16.5.";
                    case "about.2": return "§7Permite mudar skins dinamicamente da Mojang, TLauncher,";
                    case "about.3": return "§7Imgur, URLs e Arquivos PNG Locais via MineSkin.";
                    case "help.title": return "§6=== Ajuda do ZenmeRex ===";
                    case "help.skin": return "§e/skin <url/nome/$codigo> §7- Muda sua skin.";
                    case "help.setskin": return "§e/setskin <jogador> <entrada> §7- Muda a skin de outro.";
                    case "help.clearskin": return "§e/clearskin [jogador] §7- Reseta para o padrão Mojang.";
                    case "help.uploadskin": return "§e/uploadskin §7- Abre interface para upar um .png.";
                    case "help.skinhistory": return "§e/skinhistory §7- Abre um menu com suas skins antigas.";
                    case "help.code": return "§bO que é um $código? §7Ao fazer upload, você recebe um código de 6 letras (ex: $a1b2c). Pode compartilhar para outros usarem sua skin!";
                    case "reset.warn1": return "§c§lAVISO:§c Executar este comando DELETARÁ todas as configurações, skins salvas e históricos! Todos perderão as skins na hora!";
                    case "reset.warn2": return "§cDigite §e/zenmerex reset confirm §cpara executar esta ação.";
                    case "reset.start": return "§eIniciando Reset Completo...";
                    case "reset.done": return "§aReset Completo! Todas as configurações e skins foram zeradas.";
                    case "config.unknown": return "§cChave de configuração desconhecida: %s";
                    case "config.invalid": return "§cFormato numérico inválido para o valor: %s";
                    case "config.fail": return "§cFalha ao salvar config! Erro: %s";
                    case "config.success": return "§aAtualizado com sucesso §e%s§a para §b%s";
                    case "clear.self": return "§aSua skin foi redefinida.";
                    case "clear.other": return "§aSkin de %s apagada.";
                    case "upload.client": return "§cVocê deve instalar o ZenmeRex no CLIENTE para fazer upload de PNGs!";
                    case "skin.cooldown": return "§cVocê deve esperar %ds antes de mudar sua skin novamente.";
                    case "skin.disabled.file": return "§cSkins por arquivo estão desativadas no servidor.";
                    case "skin.code.invalid": return "§cCódigo de skin inválido ou expirado!";
                    case "skin.disabled.url": return "§cSkins por URL estão desativadas no servidor.";
                    case "skin.disabled.imgur": return "§cSkins do Imgur estão desativadas no servidor.";
                    case "skin.disabled.tl": return "§cSkins do TLauncher estão desativadas no servidor.";
                    case "skin.disabled.mojang": return "§cSkins da Mojang estão desativadas no servidor.";
                    case "skin.fetching": return "§eBuscando skin... Por favor, aguarde.";
                    case "skin.fetch_fail": return "§cFalha ao encontrar skin para: %s";
                    case "skin.success": return "§aSkin atualizada com sucesso para %s!";
                    case "history.empty": return "§cVocê não tem histórico de skins nesta sessão.";
                    case "history.item.name": return "§eSkin #%d";
                    case "history.lore.input": return "§7Entrada: §f%s";
                    case "history.lore.source": return "§7Fonte: §b%s";
                    case "history.gui_title": return "Histórico de Skins";
                    case "upload.disabled": return "§cO upload de arquivos está desativado no servidor!";
                    case "upload.code": return "§bSeu código de skin é: %s";
                    case "skin.tl_warning": return "§c[!] §eSe você não ver sua skin, vá em configurar contas no TLauncher e ative as skins do Minecraft.net, ou desative o mod 'TL Skin and Cape'!";
                }
                break;
            // The default block covers "en" and every other unrecognised code, so tr's English
            // retry also reads from here.
            default:
                switch (key) {
                    case "about.title": return "§6=== ZenmeRex Mod ===";
                    case "about.1": return "§7A versatile skin management mod for Forge 1.16.5.";
                    case "about.2": return "§7Allows dynamic skin changing from Mojang, TLauncher,";
                    case "about.3": return "§7Imgur, URLs, and Local PNG Files via MineSkin.";
                    case "help.title": return "§6=== ZenmeRex Help ===";
                    case "help.skin": return "§e/skin <url/name/$code> §7- Changes your skin.";
                    case "help.setskin": return "§e/setskin <player> <input> §7- Changes another's skin.";
                    case "help.clearskin": return "§e/clearskin [player] §7- Resets to Mojang default.";
                    case "help.uploadskin": return "§e/uploadskin §7- Opens UI to upload a local .png.";
                    case "help.skinhistory": return "§e/skinhistory §7- Opens GUI of your past skins.";
                    case "help.code": return "§bWhat is a $code? §7When you upload a file, you get a 6-letter code (e.g., $a1b2c). You can share this code with others so they can easily use your uploaded skin!";
                    case "reset.warn1": return "§c§lWARNING:§c Running this command will DELETE all configuration files, all saved player skins, and all skin histories. Everyone's skin will instantly reset!";
                    case "reset.warn2": return "§cType §e/zenmerex reset confirm §cto execute this action.";
                    case "reset.start": return "§eInitiating Hard Reset...";
                    case "reset.done": return "§aHard Reset Complete! All configurations and skins have been defaulted.";
                    case "config.unknown": return "§cUnknown config key: %s";
                    case "config.invalid": return "§cInvalid number format for value: %s";
                    case "config.fail": return "§cFailed to save config! Error: %s";
                    case "config.success": return "§aSuccessfully updated §e%s§a to §b%s";
                    case "clear.self": return "§aYour skin has been reset.";
                    case "clear.other": return "§aCleared skin for %s";
                    case "upload.client": return "§cYou must install the ZenmeRex mod on your CLIENT to upload local PNGs!";
                    case "skin.cooldown": return "§cYou must wait %ds before changing your skin again.";
                    case "skin.disabled.file": return "§cFile uploaded skins are disabled on this server.";
                    case "skin.code.invalid": return "§cInvalid or expired skin code!";
                    case "skin.disabled.url": return "§cURL skins are disabled on this server.";
                    case "skin.disabled.imgur": return "§cImgur skins are disabled on this server.";
                    case "skin.disabled.tl": return "§cTLauncher skins are disabled on this server.";
                    case "skin.disabled.mojang": return "§cMojang skins are disabled on this server.";
                    case "skin.fetching": return "§eFetching skin... Please wait.";
                    case "skin.fetch_fail": return "§cFailed to find skin for: %s";
                    case "skin.success": return "§aSkin successfully updated for %s!";
                    case "history.empty": return "§cYou have no previous skins recorded in this session.";
                    case "history.item.name": return "§eSkin #%d";
                    case "history.lore.input": return "§7Input: §f%s";
                    case "history.lore.source": return "§7Source: §b%s";
                    case "history.gui_title": return "Skin History";
                    case "upload.disabled": return "§cFile uploading is disabled on the server!";
                    case "upload.code": return "§bYour skin code is: %s";
                    case "skin.tl_warning": return "§c[!] §eIf you don't see your skin, go to configure accounts in TLauncher and enable Minecraft.net skins, or disable the 'TL Skin and Cape' mod!";
                }
                break;
        }
        // Reached only when the key is absent from the selected block.
        return null;
    }
}
