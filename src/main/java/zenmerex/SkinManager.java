/*
 * Turns a text input or PNG bytes into signed skin texture data by calling web services over HTTP.
 * getSkinDataSync picks the route from the input. A tlskin: prefix looks up a TLauncher texture
 * address and has MineSkin generate from it, an http or https address goes to MineSkin directly,
 * and anything else is treated as a player name resolved through the profile and session servers.
 * upload posts the bytes to MineSkin as a multipart form. Every request goes through open and
 * read, sharing the same timeouts and the same mapping of status codes to null or failure.
 */
package zenmerex;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public class SkinManager {

    private static final Gson GSON = new Gson();

    // Each service can be pointed elsewhere with a system property, e.g. at a local stand-in.
    private final String mojangApi = System.getProperty("zenmerex.mojangApi", "https://api.mojang.com");
    /**
     * These are read once when a SkinManager is built, so setting a property afterwards does not
     * change an existing instance.
     */
    private final String sessionServer = System.getProperty("zenmerex.sessionServer", "https://sessionserver.mojang.com");
    private final String tlauncherApi = System.getProperty("zenmerex.tlauncherApi", "https://auth.tlauncher.org");
    private final String mineskinApi = System.getProperty("zenmerex.mineskinApi", "https://api.mineskin.org");

    public enum SkinSource {
        MOJANG, TLAUNCHER, IMGUR, URL, FILE
    }

    /**
     * DataManager saves these through Gson, which uses the field names as JSON keys, so renaming a
     * field stops older skins.json entries from filling it.
     */
    public static class SkinData {
        private final String uuid;
        private final String value;
        private final String signature;
        private final SkinSource source;

        public SkinData(String uuid, String value, String signature, SkinSource source) {
            this.uuid = uuid;
            this.value = value;
            this.signature = signature;
            this.source = source;
        }

        public String getUuid() { return uuid; }
        public String getValue() { return value; }
        public String getSignature() { return signature; }
        public String getType() { return source.name(); }
    }

    public CompletableFuture<SkinData> getSkinFromString(String input) {
        // Runs on the common fork-join pool; a null result completes normally with null, while an
        // exception from the lookup completes the future exceptionally.
        return CompletableFuture.supplyAsync(() -> getSkinDataSync(input));
    }

    // Gives null when the service knows no such skin; a failed request throws.
    public SkinData getSkinDataSync(String input) {
        try {
            // The prefix is tested before the http check, and whatever matches neither is taken as
            // a player name; for example tlskin:Kitsune looks up the name Kitsune.
            if (input.startsWith("tlskin:")) {
                String name = input.substring("tlskin:".length());
                JsonObject tl = get(tlauncherApi + "/skin/profile/texture/login/" + URLEncoder.encode(name, "UTF-8"));
                if (tl == null || !tl.has("SKIN")) return null;
                return generateFromUrl(tl.getAsJsonObject("SKIN").get("url").getAsString(), SkinSource.TLAUNCHER);
            }
            if (input.startsWith("http://") || input.startsWith("https://")) {
                // Only the recorded source differs: any address containing imgur, such as one
                // under i.imgur.com, is labelled IMGUR, every other one URL, and both go to
                // MineSkin the same way.
                return generateFromUrl(input, input.contains("imgur") ? SkinSource.IMGUR : SkinSource.URL);
            }
            JsonObject profile = get(mojangApi + "/users/profiles/minecraft/" + URLEncoder.encode(input, "UTF-8"));
            if (profile == null) return null;
            String id = profile.get("id").getAsString();
            // unsigned=false asks the session server to include signatures with the properties.
            JsonObject session = get(sessionServer + "/session/minecraft/profile/" + id + "?unsigned=false");
            if (session == null) return null;
            // Only a property named textures is taken, and its signature may be absent; a profile
            // without one ends in null below.
            for (JsonElement element : session.getAsJsonArray("properties")) {
                JsonObject property = element.getAsJsonObject();
                if ("textures".equals(property.get("name").getAsString())) {
                    return new SkinData(id, property.get("value").getAsString(),
                            property.has("signature") ? property.get("signature").getAsString() : null, SkinSource.MOJANG);
                }
            }
            return null;
        } catch (IOException e) {
            // Only IOException is turned into this; called through getSkinFromString, it reaches
            // the caller as the cause of a CompletionException.
            throw new IllegalStateException("Skin request failed for " + input + ": " + e.getMessage(), e);
        }
    }

    public CompletableFuture<SkinData> upload(byte[] png) {
        return CompletableFuture.supplyAsync(() -> {
            // A random boundary without dashes keeps the separator line from plausibly occurring
            // inside the PNG bytes.
            String boundary = "----zenmerex" + UUID.randomUUID().toString().replace("-", "");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try {
                // Multipart parts use CRLF line ends, and the empty line after the Content-Type
                // header marks where the raw file bytes begin; the closing boundary ends with two
                // extra dashes.
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"skin.png\"\r\n"
                        + "Content-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                body.write(png);
                body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
                JsonObject answer = post(mineskinApi + "/generate/upload", "multipart/form-data; boundary=" + boundary, body.toByteArray());
                // No size or format check is made here; when MineSkin answers with a 4xx status,
                // read gives null and so does the future.
                return toSkinData(answer, SkinSource.FILE);
            } catch (IOException e) {
                throw new IllegalStateException("Skin upload failed: " + e.getMessage(), e);
            }
        });
    }

    private SkinData generateFromUrl(String url, SkinSource source) throws IOException {
        JsonObject request = new JsonObject();
        request.addProperty("url", url);
        JsonObject answer = post(mineskinApi + "/generate/url", "application/json", GSON.toJson(request).getBytes(StandardCharsets.UTF_8));
        return toSkinData(answer, source);
    }

    private static SkinData toSkinData(JsonObject answer, SkinSource source) {
        // A 204 or 4xx answer arrives here as null, and a reply without data is also treated as no
        // skin.
        if (answer == null || !answer.has("data")) return null;
        JsonObject data = answer.getAsJsonObject("data");
        JsonObject texture = data.getAsJsonObject("texture");
        return new SkinData(data.get("uuid").getAsString(), texture.get("value").getAsString(),
                texture.get("signature").getAsString(), source);
    }

    private static JsonObject get(String url) throws IOException {
        return read(open(url, "GET"));
    }

    private static JsonObject post(String url, String contentType, byte[] body) throws IOException {
        HttpURLConnection connection = open(url, "POST");
        // Output must be enabled before getOutputStream, and the body stream is closed before read
        // asks for the status.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body);
        }
        return read(connection);
    }

    private static HttpURLConnection open(String url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("User-Agent", "ZenmeRex");
        // A connection taking over 10 s, or a read stalled over 30 s, ends in an IOException,
        // which the calling method rewraps as an IllegalStateException.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        return connection;
    }

    // A 2xx answer is parsed; "no such name" (204, 4xx) gives null; anything else fails.
    private static JsonObject read(HttpURLConnection connection) throws IOException {
        int status = connection.getResponseCode();
        // For example a 404 for an unknown name gives null, while a 500 throws; a 2xx reply with
        // an empty body also gives null because Gson returns null at end of input.
        if (status == 204 || (status >= 400 && status < 500)) return null;
        if (status / 100 != 2) throw new IOException("HTTP " + status + " from " + connection.getURL());
        try (InputStream in = connection.getInputStream(); Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return GSON.fromJson(reader, JsonObject.class);
        }
    }
}
