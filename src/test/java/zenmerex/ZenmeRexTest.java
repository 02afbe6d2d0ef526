/*
 * End-to-end tests that drive a running server and the local client through text lines passed to
 * Main.handleLine, then check players' chat messages, sent packets, profile texture properties and
 * the files under config/zenmerex. All four service addresses point at one local SkinServices
 * instance, set once before any server starts because SkinManager reads them when it is built. A
 * skin is identified by the texture address inside its base64 textures property. The tests expect
 * that address to be the service base, then /textures/, then the SHA-256 of the PNG bytes.
 * Background skin work is awaited by polling.
 */
package zenmerex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mojang.authlib.properties.Property;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.math.BigInteger;
import java.nio.file.*;
import java.security.MessageDigest;
import java.util.*;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.EquipmentSlotType;
import net.minecraft.inventory.Inventory;
import net.minecraft.item.*;
import net.minecraft.inventory.container.ChestContainer;
import net.minecraft.network.play.server.*;
import net.minecraft.server.Main;
import net.minecraft.util.concurrent.ThreadTaskExecutor;
import org.junit.jupiter.api.*;
import webstub.SkinServices;

// Each test starts the stand-in host with the mod, as its start does: Steve (op, the local client with the mod) and Alex.
class ZenmeRexTest {
    /**
     * Root of the generated images; the tests request them under their path relative to this
     * folder, as in base + "/site/plain.png".
     */
    static Path skins;
    static String base;
    /**
     * Bytes of the images whose texture address url predicts; small.png and note.png are only
     * needed on disk.
     */
    static byte[] hero, kit, red, plain;

    @BeforeAll
    static void services() throws Exception {
        skins = Files.createTempDirectory("skins");
        hero = png("Herobrine.png", 64, 64);
        kit = png("tlauncher/Kitsune.png", 64, 64);
        red = png("i.imgur.com/red.png", 64, 64);
        plain = png("site/plain.png", 64, 32);
        png("site/small.png", 10, 10);
        // A text file with a png name, written after png created the site folder; fetching it is
        // expected to fail.
        Files.write(skins.resolve("site/note.png"), "not a png".getBytes(UTF_8));
        // Port 0 lets the system pick a free port, and base is built from the port actually bound.
        base = "http://127.0.0.1:" + SkinServices.start(0, skins.toFile()).getAddress().getPort();
        for (String service : new String[] {"mojangApi", "sessionServer", "tlauncherApi", "mineskinApi"}) {
            System.setProperty("zenmerex." + service, base);
        }
    }

    @BeforeEach
    void start() throws Exception {
        // Files.walk lists parents before children, so reverse order deletes files before the
        // folders holding them, which File.delete needs.
        if (Files.exists(Paths.get("config"))) {
            Files.walk(Paths.get("config")).sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        // The history map is static and would carry entries from one test into the next.
        ModCommands.SKIN_HISTORY.clear();
        Main.start();
        run("join Steve", "op Steve", "join Alex");
    }

    @Test
    void aboutLines() {
        run("Steve: /zenmerex about", "Alex: /zenmerex about");
        assertTrue(got("Steve", "=== ZenmeRex Mod ===") && got("Steve", "Imgur, URLs, and Local PNG Files via MineSkin."));
        // Alex is not an operator and is expected to get no about text.
        assertFalse(got("Alex", "ZenmeRex Mod"));
    }

    @Test
    void helpLines() {
        run("Steve: /zenmerex help");
        assertTrue(got("Steve", "=== ZenmeRex Help ===") && got("Steve", "/skinhistory") && got("Steve", "What is a $code?"));
    }

    @Test
    void messagesFollowTheLanguage() {
        // Pairs of language code and the expected help title in that language.
        String[] titles = {"es", "Ayuda de ZenmeRex", "ru", "Помощь ZenmeRex", "pt", "Ajuda do ZenmeRex", "en", "ZenmeRex Help"};
        for (int i = 0; i < titles.length; i += 2) {
            run("Steve: /zenmerex config language " + titles[i], "Steve: /zenmerex help");
            // The help title is expected seven messages from the end, so adding or removing a help
            // line breaks this check; the language code is the failure message.
            assertTrue(msgs("Steve").get(msgs("Steve").size() - 7).contains(titles[i + 1]), titles[i]);
        }
    }

    @Test
    void hardResetClearsEverythingAndFetchesSkinsAgain() {
        run("join Herobrine");
        // Joining alone is expected to fetch the player's own skin by name.
        await(() -> url(hero).equals(skinUrl("Herobrine")));
        run("Steve: /setskin Herobrine tlskin:Kitsune", "Steve: /zenmerex config cooldown 9", "Steve: /zenmerex reset");
        await(() -> url(kit).equals(skinUrl("Herobrine")));
        // The first reset only warns; the Kitsune skin and cooldown 9 must still be in force when
        // confirm runs.
        assertTrue(got("Steve", "WARNING:") && got("Steve", "/zenmerex reset confirm"));

        run("Steve: /zenmerex reset confirm");
        assertTrue(got("Steve", "Hard Reset Complete!"));
        // After confirm the cooldown is back at its default of 0 and Herobrine's own skin is
        // fetched again, leaving one history entry for him.
        assertEquals(0, ZenmeRex.dataManager.cooldown);
        await(() -> url(hero).equals(skinUrl("Herobrine")));
        assertEquals(1, ModCommands.SKIN_HISTORY.get(p("Herobrine").func_110124_au()).size());
        assertFalse(read("config/zenmerex/skins.json").contains(p("Steve").func_146103_bH().getName()));
    }

    @Test
    void everyConfigKeyIsWritten() {
        // Alternating key and value; every value differs from its default, so each write shows in
        // the file.
        String[] pairs = ("language pt auto_skin_on_join false unop_set_skin true unop_upload_skin true enable_mojang false "
                + "enable_tlskin false enable_imgur false enable_url false enable_file false enable_history false cooldown 30 "
                + "prioritize_tl_skin true disable_saving true use_uuids true disable_tl_warning true").split(" ");
        for (int i = 0; i < pairs.length; i += 2) run("Steve: /zenmerex config " + pairs[i] + " " + pairs[i + 1]);
        try (FileConfig config = FileConfig.of(new File("config/zenmerex/config.toml"), TomlFormat.instance())) {
            config.load();
            // String.valueOf lets one text comparison cover strings, booleans and the number, e.g.
            // the stored integer 30 prints as 30.
            for (int i = 0; i < pairs.length; i += 2) assertEquals(pairs[i + 1], String.valueOf(config.<Object>get(pairs[i])), pairs[i]);
        }
        // Indexes 0, 20 and 28 are the keys language, cooldown and disable_tl_warning.
        assertTrue(complete("Steve", "zenmerex config ").containsAll(Arrays.asList(pairs[0], pairs[20], pairs[28])));
        assertTrue(complete("Alex", "zenmerex ").isEmpty());
    }

    @Test
    void badConfigValuesAreRefused() {
        run("Steve: /zenmerex config cooldown ten", "Steve: /zenmerex config language de", "Steve: /zenmerex config nosuchkey 1");
        assertTrue(got("Steve", "Invalid number format for value: ten") && got("Steve", "Invalid language!")
                && got("Steve", "Unknown config key: nosuchkey"));
        assertEquals(0, ZenmeRex.dataManager.cooldown);
        assertEquals("en", ZenmeRex.dataManager.language);
        // The file holds the defaults written when start left no config.toml, and the refused
        // values never reach it.
        assertTrue(read("config/zenmerex/config.toml").contains("language = \"en\""));
    }

    @Test
    void skinFromEachSourceIsSavedAndShown() {
        Object[][] sources = {{"Herobrine", hero}, {"tlskin:Kitsune", kit}, {base + "/site/plain.png", plain}, {base + "/i.imgur.com/red.png", red}};
        // Something worn on the head lets the test count equipment packets sent to Alex after each
        // change.
        p("Steve").equipment.put(EquipmentSlotType.HEAD, new ItemStack(Items.field_196184_dx));
        for (Object[] source : sources) {
            run("Steve: /skin " + source[0]);
            // Each source is awaited before the next, so the last one, the imgur address, decides
            // the saved type.
            await(() -> url((byte[]) source[1]).equals(skinUrl("Steve")));
        }
        assertTrue(got("Steve", "Fetching skin...") && got("Steve", "Skin successfully updated for Steve!") && got("Steve", "TLauncher"));
        assertEquals("IMGUR", ZenmeRex.dataManager.getSkin("Steve").getType());
        String value = p("Steve").func_146103_bH().getProperties().get("textures").iterator().next().getValue();
        assertTrue(read("config/zenmerex/skins.json").contains(value));
        // One spawn packet at Alex and one respawn at Steve per change, four in all; the
        // ADD_PLAYER entry must carry the same textures value that was saved.
        await(() -> count("Alex", SSpawnPlayerPacket.class) == 4 && count("Steve", SRespawnPacket.class) == 4);
        assertTrue(p("Alex").field_71135_a.packets.stream().anyMatch(packet -> packet instanceof SPlayerListItemPacket
                && ((SPlayerListItemPacket) packet).action == SPlayerListItemPacket.Action.ADD_PLAYER
                && ((SPlayerListItemPacket) packet).textures.contains(value)));
        assertEquals(4, count("Alex", SDestroyEntitiesPacket.class));
        assertTrue(count("Alex", SEntityHeadLookPacket.class) == 4 && count("Alex", SEntityEquipmentPacket.class) == 4);

        // An unknown name and a file that is not an image should both fail and leave the imgur
        // skin in place.
        run("Steve: /skin Nobody", "Steve: /skin " + base + "/site/note.png");
        await(() -> got("Steve", "Failed to find skin for: Nobody") && got("Steve", "Failed to find skin for: " + base + "/site/note.png"));
        assertEquals(url(red), skinUrl("Steve"));
    }

    @Test
    void sourceSwitchesRefuseTheirSources() {
        // With URL skins off, the plain address is refused while the imgur address, counted as its
        // own source, still works.
        run("Steve: /zenmerex config enable_url false", "Steve: /skin " + base + "/site/plain.png", "Steve: /skin " + base + "/i.imgur.com/red.png");
        await(() -> url(red).equals(skinUrl("Steve")));
        run("Steve: /skin $nothing");
        // $nothing is first refused as an unknown code; once enable_file is off the same code is
        // expected to be refused as a file skin.
        for (String key : new String[] {"file", "imgur", "tlskin", "mojang"}) run("Steve: /zenmerex config enable_" + key + " false");
        run("Steve: /skin $nothing", "Steve: /skin " + base + "/i.imgur.com/red.png", "Steve: /skin tlskin:Kitsune", "Steve: /skin Herobrine");
        for (String refusal : new String[] {"URL skins are disabled", "Invalid or expired skin code!", "File uploaded skins are disabled",
                "Imgur skins are disabled", "TLauncher skins are disabled", "Mojang skins are disabled"}) {
            assertTrue(got("Steve", refusal), refusal);
        }
    }

    @Test
    void nonOpsNeedUnopSetSkinAndWaitOutTheCooldown() {
        run("join Carl", "Carl: /skin Herobrine", "Carl: /clearskin");
        // Without unop_set_skin a non-operator does not get these commands at all.
        assertEquals(2, msgs("Carl").stream().filter(m -> m.contains("Unknown or incomplete command")).count());
        run("Steve: /zenmerex config unop_set_skin true", "Steve: /zenmerex config cooldown 30", "Carl: /skin Herobrine");
        await(() -> url(hero).equals(skinUrl("Carl")));
        run("Carl: /skin tlskin:Kitsune", "Steve: /skin tlskin:Kitsune");
        // Either 29s or 30s, since the remaining time depends on how much of the first second has
        // passed.
        assertTrue(got("Carl", "You must wait 29s") || got("Carl", "You must wait 30s"));
        // Steve is an operator and is expected to pass the cooldown that stops Carl.
        await(() -> url(kit).equals(skinUrl("Steve")));
        assertEquals(url(hero), skinUrl("Carl"));
    }

    @Test
    void setSkinOfAnotherPlayer() {
        // Alex, not an operator, cannot set Steve's skin, so Steve is expected to stay without
        // textures.
        run("Steve: /setskin Alex Herobrine", "Alex: /setskin Steve Herobrine");
        await(() -> url(hero).equals(skinUrl("Alex")));
        assertTrue(got("Steve", "Skin successfully updated for Alex!"));
        assertNull(skinUrl("Steve"));
    }

    @Test
    void clearSkinRemovesTexturesAndSavedSkin() {
        run("Steve: /setskin Alex Herobrine", "Steve: /skin Herobrine");
        await(() -> url(hero).equals(skinUrl("Alex")) && url(hero).equals(skinUrl("Steve")));
        // Counted before the clears; the two clears Steve runs are expected to add at least six
        // player-list packets, while Alex's command does nothing.
        long removes = count("Steve", SPlayerListItemPacket.class);
        run("Alex: /clearskin Steve", "Steve: /clearskin Alex", "Steve: /clearskin");
        assertNull(skinUrl("Alex"));
        assertNull(skinUrl("Steve"));
        assertNull(ZenmeRex.dataManager.getSkin("Alex"));
        assertFalse(read("config/zenmerex/skins.json").contains("\"Alex\""));
        assertTrue(got("Steve", "Cleared skin for Alex") && got("Steve", "Your skin has been reset."));
        await(() -> count("Steve", SPlayerListItemPacket.class) >= removes + 6);
    }

    @Test
    void historyChestPutsAnOldSkinBackOn() {
        run("Steve: /skinhistory");
        assertTrue(got("Steve", "You have no previous skins recorded in this session."));
        run("Steve: /skin Herobrine");
        await(() -> url(hero).equals(skinUrl("Steve")));
        run("Steve: /skin tlskin:Kitsune");
        await(() -> url(kit).equals(skinUrl("Steve")));
        run("Steve: /skinhistory");
        Inventory chest = ((ChestContainer) p("Steve").field_71070_bA).func_85151_d();
        // Newest first: the later Kitsune skin fills slot 0 and Herobrine slot 1.
        assertEquals("§eSkin #1 | §7Input: §ftlskin:Kitsune | §7Source: §bTLAUNCHER", chest.func_70301_a(0).toString());
        assertEquals("§eSkin #2 | §7Input: §fHerobrine | §7Source: §bMOJANG", chest.func_70301_a(1).toString());
        // Clicking slot 1 puts Herobrine back on, closes the chest and moves that entry to the
        // front of the history.
        run("click Steve 1");
        assertEquals(url(hero), skinUrl("Steve"));
        assertSame(p("Steve").field_71069_bz, p("Steve").field_71070_bA);
        assertEquals("Herobrine", ModCommands.SKIN_HISTORY.get(p("Steve").func_110124_au()).get(0).input);
    }

    @Test
    void historyKeepsTheLatest27WithoutRepeats() {
        for (int i = 0; i < 30; i++) {
            // Codes are stored directly under keys $c0 to $c29, so /skin resolves them without any
            // web request.
            ZenmeRex.dataManager.setSkin("$c" + i, new SkinManager.SkinData(null, "v" + i, "s", SkinManager.SkinSource.FILE));
            run("Steve: /skin $c" + i);
        }
        run("Steve: /skin $c5");
        List<ModCommands.SkinHistoryEntry> history = ModCommands.SKIN_HISTORY.get(p("Steve").func_110124_au());
        // With room for 27, the 30 inputs keep $c3 to $c29; reusing $c5 moves it to the front
        // without adding a copy, so $c3 stays last.
        assertEquals(27, history.size());
        assertEquals(Arrays.asList("$c5", "$c29", "$c28"), Arrays.asList(history.get(0).input, history.get(1).input, history.get(2).input));
        assertEquals("$c3", history.get(26).input);
    }

    @Test
    void uploadScreenGivesACodeThatOthersCanUse() throws Exception {
        run("Steve: /zenmerex config unop_upload_skin true", "Steve: /zenmerex config unop_set_skin true", "Alex: /uploadskin");
        // Alex has no mod on his client, so the upload screen cannot open for him.
        assertTrue(got("Alex", "You must install the ZenmeRex mod on your CLIENT"));
        run("Steve: /uploadskin");
        assertEquals(Arrays.asList("Upload Skin", "Choose a .png skin file (64x64 or 64x32, at most 100 KiB)", "[Select PNG file]", "[Cancel]"),
                Minecraft.func_71410_x().lastFrame);
        // choose writes the picked file's absolute path to chosen-file in the working folder
        // before the select button, index 0, is pressed.
        choose(skins.resolve("site/plain.png"));
        run("press 0");
        await(() -> got("Steve", "Your skin code is: $"));
        assertNull(Minecraft.func_71410_x().field_71462_r);
        assertEquals(url(plain), skinUrl("Steve"));
        String message = msgs("Steve").stream().filter(m -> m.contains("Your skin code is: $")).findFirst().get();
        // The code runs from the $ to the end of the message, and Alex may use it because
        // unop_set_skin is on.
        run("Alex: /skin " + message.substring(message.indexOf('$')));
        await(() -> url(plain).equals(skinUrl("Alex")));
    }

    @Test
    void uploadScreenReportsBadFilesAndCancels() throws Exception {
        Path big = skins.resolve("big.png");
        // 200 KiB of zeros, over the 100 KiB limit the screen names.
        Files.write(big, new byte[200 * 1024]);
        // The .txt file holds real PNG bytes, so only its name can get it refused; small.png is a
        // genuine PNG of the wrong size.
        Object[][] files = {{skins.resolve("skin.txt"), "That is not a .png file"}, {big, "The file is larger than 100 KiB"},
                {skins.resolve("site/small.png"), "MineSkin refused the file or could not be reached"}};
        Files.write((Path) files[0][0], hero);
        run("Steve: /uploadskin");
        for (Object[] file : files) {
            choose((Path) file[0]);
            run("press 0");
            await(() -> {
                // Each pass also runs a tab line for Steve before reading the last frame drawn.
                run("tab Steve /");
                return Minecraft.func_71410_x().lastFrame.contains(file[1]);
            });
        }
        // Button 1 is Cancel; it closes the screen without producing a code.
        run("press 1");
        assertNull(Minecraft.func_71410_x().field_71462_r);
        assertFalse(got("Steve", "Your skin code is"));
    }

    @Test
    void uploadPacketIsCheckedOnTheServer() {
        SkinManager.SkinData skin = ZenmeRex.skinManager.upload(plain).join();
        // Bob and Alex join a fresh server where nobody is an operator.
        Main.start();
        run("join Bob", "join Alex");
        send(skin);
        // With unop_upload_skin off, the packet from a non-operator is dropped without any
        // message.
        assertTrue(msgs("Bob").isEmpty());
        run("/zenmerex config unop_upload_skin true", "/zenmerex config cooldown 30");
        send(skin);
        assertTrue(got("Bob", "Your skin code is: $"));
        assertEquals(url(plain), skinUrl("Bob"));
        // The 30 s cooldown set above now refuses the second upload.
        send(skin);
        assertTrue(got("Bob", "You must wait"));
        run("/zenmerex config enable_file false");
        send(skin);
        assertTrue(got("Bob", "File uploading is disabled on the server!"));
    }

    @Test
    void joiningPlayersGetSavedOrOwnSkins() {
        // With prioritize_tl_skin on, Kitsune's join is expected to take the TLauncher skin of
        // that name.
        run("join Herobrine", "/zenmerex config prioritize_tl_skin true", "join Kitsune");
        await(() -> url(hero).equals(skinUrl("Herobrine")) && url(kit).equals(skinUrl("Kitsune")));
        assertNotNull(ZenmeRex.dataManager.getSkin("Herobrine"));
        run("Steve: /setskin Alex tlskin:Kitsune");
        await(() -> url(kit).equals(skinUrl("Alex")));
        // With automatic skins off, Alex's saved skin is still expected to come back on join, with
        // a single respawn packet.
        run("leave Alex", "/zenmerex config auto_skin_on_join false", "join Alex");
        assertEquals(url(kit), skinUrl("Alex"));
        await(() -> count("Alex", SRespawnPacket.class) == 1);
    }

    @Test
    void useUuidsKeysSavedSkinsByUuid() {
        run("/zenmerex config use_uuids true", "Steve: /skin Herobrine");
        await(() -> url(hero).equals(skinUrl("Steve")));
        // With use_uuids on, the skin is saved under the UUID text, not the name.
        assertNull(ZenmeRex.dataManager.getSkin("Steve"));
        assertNotNull(ZenmeRex.dataManager.getSkin(p("Steve").func_110124_au().toString()));
        assertTrue(read("config/zenmerex/skins.json").contains(p("Steve").func_110124_au().toString()));
    }

    @Test
    void restartReadsConfigAndSkinsBackUnlessSavingIsOff() {
        run("Steve: /zenmerex config cooldown 12", "Steve: /skin Herobrine");
        await(() -> url(hero).equals(skinUrl("Steve")));
        // Starting again without wiping config reads both files back; Steve must be made operator
        // again.
        Main.start();
        run("join Steve");
        assertEquals(12, ZenmeRex.dataManager.cooldown);
        assertEquals(url(hero), skinUrl("Steve"));
        run("op Steve", "/zenmerex config disable_saving true", "Steve: /skin tlskin:Kitsune");
        await(() -> url(kit).equals(skinUrl("Steve")));
        Main.start();
        run("join Steve");
        // disable_saving kept the Kitsune skin out of skins.json, so the restart restores
        // Herobrine.
        assertEquals(url(hero), skinUrl("Steve"));
    }

    @Test
    void apiForOtherMods() {
        // fetchSkinSync gives the data directly; an unknown name gives null through the async
        // call.
        assertEquals(url(hero), decode(zenmerexAPI.fetchSkinSync("Herobrine").getValue()));
        assertNull(zenmerexAPI.fetchSkinAsync("Nobody").join());
        SkinManager.SkinData uploaded = zenmerexAPI.uploadSkinAsync(plain).join();
        assertEquals(url(plain), decode(uploaded.getValue()));
        // Bytes that are not an image are expected to give null rather than an exception.
        assertNull(zenmerexAPI.uploadSkinAsync("x".getBytes(UTF_8)).join());
        // Setting null is expected to leave Alex with no skin.
        zenmerexAPI.setPlayerSkin(p("Alex"), null);
        assertNull(zenmerexAPI.getPlayerSkin(p("Alex")));
        zenmerexAPI.setPlayerSkin(p("Alex"), uploaded);
        assertSame(uploaded, zenmerexAPI.getPlayerSkin(p("Alex")));
        assertEquals(url(plain), skinUrl("Alex"));
        zenmerexAPI.clearPlayerSkin(p("Alex"));
        assertNull(zenmerexAPI.getPlayerSkin(p("Alex")));
        assertNull(skinUrl("Alex"));
    }

    static void run(String... lines) {
        // Lines run in order on the calling thread; work a line starts in the background may still
        // be pending when run returns.
        for (String line : lines) Main.handleLine(line);
    }

    static void send(SkinManager.SkinData skin) {
        ZenmeRexNetwork.CHANNEL.sendToServer(new ModCommands.UploadSkinPacket(skin));
        // Waits until queued tasks are done so the server has handled the packet before the
        // checks.
        ThreadTaskExecutor.awaitIdle();
    }

    static void choose(Path file) throws Exception {
        Files.write(Paths.get("chosen-file"), file.toAbsolutePath().normalize().toString().getBytes(UTF_8));
    }

    static void await(BooleanSupplier condition) {
        // Polls for up to 20 s, letting queued tasks run between checks; running out fails with
        // timed out.
        for (long end = System.currentTimeMillis() + 20000; !condition.getAsBoolean(); ) {
            assertTrue(System.currentTimeMillis() < end, "timed out");
            ThreadTaskExecutor.awaitIdle();
            Thread.yield();
        }
        ThreadTaskExecutor.awaitIdle(); // the task that met the condition may still be running
    }

    static ServerPlayerEntity p(String name) {
        return Main.player(name);
    }

    static List<String> msgs(String name) {
        return p(name).messages;
    }

    static boolean got(String name, String text) {
        return msgs(name).stream().anyMatch(m -> m.contains(text));
    }

    static long count(String name, Class<?> type) {
        return p(name).field_71135_a.packets.stream().filter(type::isInstance).count();
    }

    static List<String> complete(String name, String partial) {
        return Main.server.func_195571_aL().func_197054_a().complete(partial, p(name).func_195051_bN());
    }

    static String skinUrl(String name) {
        Collection<Property> textures = p(name).func_146103_bH().getProperties().get("textures");
        // Null when the profile has no textures property; otherwise the first value is decoded.
        return textures.isEmpty() ? null : decode(textures.iterator().next().getValue());
    }

    static String decode(String value) {
        // The value is base64 JSON whose textures.SKIN.url is the skin address.
        JsonObject json = new Gson().fromJson(new String(Base64.getDecoder().decode(value), UTF_8), JsonObject.class);
        return json.getAsJsonObject("textures").getAsJsonObject("SKIN").get("url").getAsString();
    }

    static String url(byte[] png) {
        try {
            // BigInteger with signum 1 treats the digest as positive, and %064x pads the hex back
            // to 64 digits when the digest starts with zero bytes.
            return base + "/textures/" + String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(png)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String read(String file) {
        try {
            return new String(Files.readAllBytes(Paths.get(file)), UTF_8);
        } catch (Exception e) {
            // A missing file reads as empty text, so contains checks on it come out false.
            return "";
        }
    }

    static byte[] png(String name, int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // Only pixel 0,0 is set, from the name's hash with alpha forced to 0xff, so images of the
        // same size can differ by name and get separate SHA-256 addresses.
        image.setRGB(0, 0, name.hashCode() | 0xff000000);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        Path file = skins.resolve(name);
        Files.createDirectories(file.getParent());
        Files.write(file, out.toByteArray());
        return out.toByteArray();
    }
}
