// Stand-in for the web services the mod calls (Mojang's API and session server, TLauncher, MineSkin), from a folder of PNGs.
package webstub;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.*;
import java.math.BigInteger;
import java.net.*;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.*;

import static java.nio.charset.StandardCharsets.*;

public final class SkinServices {
    private static final Gson GSON = new Gson();
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)");
    private static final Pattern FILE_FIELD = Pattern.compile("(?i)[;\\s]name=\"file\"");
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private final File folder;
    private final String base;
    private final Map<String, byte[]> textures = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger();

    private SkinServices(File folder, String base) {
        this.folder = folder;
        this.base = base;
    }

    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new SkinServices(folder, "http://127.0.0.1:" + server.getAddress().getPort())::handle);
        server.setExecutor(Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task);
            thread.setDaemon(true); // so a JVM can end once the server is stopped
            return thread;
        }));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Listening on http://127.0.0.1:" + server.getAddress().getPort() + ", serving " + args[1]);
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            String tail = path.substring(path.lastIndexOf('/') + 1);
            if (path.equals("/generate/url")) {
                generate(ex, fetch(new String(read(ex.getRequestBody()), UTF_8)));
            } else if (path.equals("/generate/upload")) {
                Matcher m = BOUNDARY.matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
                generate(ex, filePart(read(ex.getRequestBody()), m.find() ? m.group(1) : ""));
            } else if (path.startsWith("/users/profiles/minecraft/")) {
                load(tail + ".png");
                // The id is the offline UUID of the name, not an account id as Mojang returns.
                json(ex, 200, obj("id", id(tail), "name", tail));
            } else if (path.startsWith("/session/minecraft/profile/")) {
                session(ex, tail.replace("-", "").toLowerCase(Locale.ROOT));
            } else if (path.startsWith("/skin/profile/texture/login/")) {
                load("tlauncher/" + tail + ".png");
                json(ex, 200, obj("SKIN", obj("url", base + "/tlauncher/" + tail + ".png")));
            } else if (path.startsWith("/textures/") && textures.containsKey(tail)) {
                send(ex, 200, "image/png", textures.get(tail));
            } else {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", load(path));
            }
        } catch (Exception e) {
            int status = e instanceof FileNotFoundException ? 404 : e instanceof IllegalArgumentException ? 400 : 500;
            try {
                json(ex, status, obj(status == 404 ? "errorMessage" : "error", String.valueOf(e.getMessage())));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private void session(HttpExchange ex, String id) throws Exception {
        for (String file : folder.list()) {
            String name = file.replaceAll("\\.png$", "");
            if (!name.equals(file) && id(name).equals(id)) {
                // Signed properties come back on every request, whereas Mojang's session server
                // adds a signature only when asked with unsigned=false.
                JsonObject property = texture(obj("name", "textures"), load(file), id, name);
                json(ex, 200, obj("id", id, "name", name, "properties", Collections.singletonList(property)));
                return;
            }
        }
        throw new FileNotFoundException("No profile with id " + id);
    }

    // A path leaving the folder counts as not found.
    private byte[] load(String path) throws IOException {
        File file = new File(folder, path);
        if (!file.getCanonicalPath().startsWith(folder.getCanonicalPath() + File.separator) || !file.isFile()) {
            throw new FileNotFoundException("Not found: " + path);
        }
        return Files.readAllBytes(file.toPath());
    }

    private void generate(HttpExchange ex, byte[] png) throws Exception {
        BufferedImage image = null;
        try {
            if (Arrays.equals(Arrays.copyOf(png, 8), PNG)) image = ImageIO.read(new ByteArrayInputStream(png));
        } catch (IOException ignored) {
        }
        if (image == null || image.getWidth() != 64 || image.getHeight() != 64 && image.getHeight() != 32) {
            throw new IllegalArgumentException("Not a 64x64 or 64x32 PNG skin");
        }
        // MineSkin uploads the skin to a Mojang account, but here the id and URL come from the
        // PNG's SHA-256, so the same PNG always gets the same texture URL.
        String hash = hex(png), id = id(hash);
        JsonObject texture = texture(new JsonObject(), png, id, hash.substring(0, 8));
        texture.addProperty("url", base + "/textures/" + hash);
        json(ex, 200, obj("id", counter.incrementAndGet(), "data", obj("uuid", id, "texture", texture)));
    }

    private JsonObject texture(JsonObject into, byte[] png, String id, String name) throws Exception {
        String hash = hex(png);
        textures.put(hash, png);
        JsonObject payload = obj("timestamp", System.currentTimeMillis(), "profileId", id, "profileName", name,
                "textures", obj("SKIN", obj("url", base + "/textures/" + hash)));
        String value = Base64.getEncoder().encodeToString(payload.toString().getBytes(UTF_8));
        into.addProperty("value", value);
        // The signature is a SHA-256 hex of the value, not the Base64 RSA signature Mojang's
        // session server gives, so it fails any check against Mojang's key.
        into.addProperty("signature", hex(value.getBytes(UTF_8)));
        return into;
    }

    private static byte[] fetch(String body) {
        try {
            URL url = new URL(GSON.fromJson(body, JsonObject.class).get("url").getAsString());
            return read(((HttpURLConnection) url.openConnection()).getInputStream());
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not fetch " + body);
        }
    }

    // ISO-8859-1 maps each byte to one char and back, so the file's bytes come out unchanged.
    private static byte[] filePart(byte[] body, String boundary) {
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int data = part.indexOf("\r\n\r\n");
            if (data >= 0 && part.endsWith("\r\n") && FILE_FIELD.matcher(part.substring(0, data)).find()) {
                return part.substring(data + 4, part.length() - 2).getBytes(ISO_8859_1);
            }
        }
        throw new IllegalArgumentException("No part named file");
    }

    private static String id(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8)).toString().replace("-", "");
    }

    private static String hex(byte[] data) throws Exception {
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(data)));
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject out = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) out.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return out;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        in.close();
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json", body.toString().getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }
}
