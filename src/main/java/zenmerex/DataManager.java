/*
 * Keeps the mod's settings and its saved skins in two files under a zenmerex folder of the given
 * config root. The settings are a TOML file read into and written from public fields. The skins
 * are a JSON map from an identifier to SkinData. The constructor loads both files, or writes the
 * defaults when no settings file exists yet. Settings reach disk only through saveConfig. Each
 * skin change through setSkin or removeSkin rewrites the whole JSON file unless disableSaving is
 * set.
 */
package zenmerex;

import com.electronwill.nightconfig.core.file.FileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class DataManager {

    /**
     * HTML escaping is off so the '=' padding of base64 texture values is stored as is rather than
     * as a unicode escape; pretty printing keeps skins.json readable.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

    /**
     * Each field holds this default until loadConfig replaces it; there are no setters, so a
     * changed value reaches config.toml only when saveConfig is called.
     */
    public String language = "en";
    public boolean autoSkinOnJoin = true;
    public boolean unopSetSkin = false;
    public boolean unopUploadSkin = false;
    public boolean enableMojang = true;
    public boolean enableTlSkin = true;
    public boolean enableImgur = true;
    public boolean enableUrl = true;
    public boolean enableFile = true;
    public boolean enableHistory = true;
    public boolean prioritizeTlSkin = false;
    public boolean disableSaving = false;
    public boolean useUuids = false;
    public boolean disableTlWarning = false;
    public int cooldown = 0;

    private final File configFile;
    private final File dataFile;
    /**
     * Not final because loadSkins swaps in the map Gson built; it stays an empty HashMap when the
     * file is absent, empty or unreadable.
     */
    private Map<String, SkinManager.SkinData> skins = new HashMap<>();

    public DataManager(File configRoot) {
        File dir = new File(configRoot, "zenmerex");
        dir.mkdirs();
        configFile = new File(dir, "config.toml");
        dataFile = new File(dir, "skins.json");

        // A first run finds no config.toml and writes one holding every key at its default.
        if (configFile.exists()) {
            loadConfig();
        } else {
            saveConfig();
        }
        if (dataFile.exists()) {
            loadSkins();
        }
    }

    private void loadConfig() {
        try (FileConfig config = FileConfig.of(configFile, TomlFormat.instance())) {
            config.load();
            // Every key falls back to the field's current value, so a key missing from the file
            // keeps the default from the field declarations.
            language = config.getOrElse("language", language);
            autoSkinOnJoin = config.getOrElse("auto_skin_on_join", autoSkinOnJoin);
            unopSetSkin = config.getOrElse("unop_set_skin", unopSetSkin);
            unopUploadSkin = config.getOrElse("unop_upload_skin", unopUploadSkin);
            enableMojang = config.getOrElse("enable_mojang", enableMojang);
            enableTlSkin = config.getOrElse("enable_tlskin", enableTlSkin);
            enableImgur = config.getOrElse("enable_imgur", enableImgur);
            enableUrl = config.getOrElse("enable_url", enableUrl);
            enableFile = config.getOrElse("enable_file", enableFile);
            enableHistory = config.getOrElse("enable_history", enableHistory);
            // Read as Number so any integer type the TOML parser returns is accepted; intValue
            // narrows it to int.
            cooldown = config.<Number>getOrElse("cooldown", cooldown).intValue();
            prioritizeTlSkin = config.getOrElse("prioritize_tl_skin", prioritizeTlSkin);
            disableSaving = config.getOrElse("disable_saving", disableSaving);
            useUuids = config.getOrElse("use_uuids", useUuids);
            disableTlWarning = config.getOrElse("disable_tl_warning", disableTlWarning);
        }
    }

    public void saveConfig() {
        // The config is not loaded before the values are set, so the saved file holds just these
        // fifteen keys and any other entry in it is dropped.
        try (FileConfig config = FileConfig.of(configFile, TomlFormat.instance())) {
            config.set("language", language);
            config.set("auto_skin_on_join", autoSkinOnJoin);
            config.set("unop_set_skin", unopSetSkin);
            config.set("unop_upload_skin", unopUploadSkin);
            config.set("enable_mojang", enableMojang);
            config.set("enable_tlskin", enableTlSkin);
            config.set("enable_imgur", enableImgur);
            config.set("enable_url", enableUrl);
            config.set("enable_file", enableFile);
            config.set("enable_history", enableHistory);
            config.set("cooldown", cooldown);
            config.set("prioritize_tl_skin", prioritizeTlSkin);
            config.set("disable_saving", disableSaving);
            config.set("use_uuids", useUuids);
            config.set("disable_tl_warning", disableTlWarning);
            config.save();
        }
    }

    private void loadSkins() {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            Map<String, SkinManager.SkinData> loaded = GSON.fromJson(reader, new TypeToken<Map<String, SkinManager.SkinData>>() {}.getType());
            // Gson gives null for an empty file; keeping the existing map then avoids a null map
            // later.
            if (loaded != null) skins = loaded;
        } catch (Exception e) {
            // A broken file is only logged; the map stays empty, and the next setSkin overwrites
            // the file with the in-memory contents.
            System.err.println("[ZenmeRex] Could not read " + dataFile + ": " + e);
        }
    }

    private void saveSkins() {
        // With saving off, changes live only in the in-memory map and are lost on the next start,
        // when the old file is read again.
        if (disableSaving) return;
        try (Writer writer = Files.newBufferedWriter(dataFile.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(skins, writer);
        } catch (Exception e) {
            System.err.println("[ZenmeRex] Could not write " + dataFile + ": " + e);
        }
    }

    public SkinManager.SkinData getSkin(String identifier) {
        return skins.get(identifier);
    }

    public void setSkin(String identifier, SkinManager.SkinData data) {
        skins.put(identifier, data);
        saveSkins();
    }

    public void removeSkin(String identifier) {
        // Nothing is written when the identifier was not present.
        if (skins.remove(identifier) != null) saveSkins();
    }
}
