// Stand-in for the host's start (Minecraft 1.16.5 with Forge 36): loads the mods as Forge does, then runs console lines.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.function.Consumer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.ClickType;
import net.minecraft.util.concurrent.ThreadTaskExecutor;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.common.Mod;

public class Main {
    private static final String HELP = "Lines: join NAME | leave NAME | op NAME | NAME: chat or /command | /console command"
            + " | tab NAME PARTIAL | click NAME SLOT | press BUTTON | stop";
    /** The running server, and the name of the local client's player (the first to join; it has the mod). */
    public static volatile MinecraftServer server;
    public static volatile String localName;

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("[server] Ready. " + HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) handleLine(line);
        System.exit(0);
    }

    /** Starts afresh: constructs each @Mod class, registers each @Mod.EventBusSubscriber class, posts RegisterCommandsEvent. */
    public static synchronized MinecraftServer start() {
        if (server != null) server.close();
        MinecraftForge.clearEventBus();
        Minecraft.reset();
        localName = null;
        Set<String> classes = new TreeSet<>();
        Set<String> dirs = new LinkedHashSet<>(Arrays.asList(System.getProperty("java.class.path").split(File.pathSeparator)));
        dirs.add(Main.class.getProtectionDomain().getCodeSource().getLocation().getPath()); // when run inside Maven
        for (String dir : dirs) scan(new File(dir), "", classes);
        for (String name : classes) {
            Class<?> c;
            try {
                c = Class.forName(name, false, Main.class.getClassLoader());
            } catch (ReflectiveOperationException | LinkageError e) {
                continue;
            }
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                MinecraftForge.EVENT_BUS.register(c);
            }
            try {
                if (c.isAnnotationPresent(Mod.class)) c.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not construct the mod " + name, e);
            }
        }
        server = new MinecraftServer();
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.func_195571_aL().func_197054_a()));
        return server;
    }

    private static void scan(File dir, String prefix, Set<String> classes) {
        for (File f : dir.isDirectory() ? dir.listFiles() : new File[0]) {
            if (f.isDirectory()) scan(f, prefix + f.getName() + ".", classes);
            else if (f.getName().endsWith(".class") && !f.getName().contains("-")) classes.add(prefix + f.getName().replace(".class", ""));
        }
    }

    /** Stand-in only: the online player with that name, or null. */
    public static ServerPlayerEntity player(String name) { return server.func_184103_al().func_152612_a(String.valueOf(name)); }

    /** Runs one console line and waits for what it queued on the server and client threads; then the client ticks. */
    public static void handleLine(String line) {
        MinecraftServer server = Main.server;
        String text = line.trim();
        String[] words = text.split("\\s+", 3);
        String name = words.length > 1 ? words[1] : "";
        int colon = text.indexOf(": ");
        if (text.startsWith("/")) {
            server.execute(() -> server.func_195571_aL().func_197059_a(server.func_195573_aM(), text));
        } else if (colon > 0 && !text.substring(0, colon).contains(" ")) {
            chat(text.substring(0, colon), text.substring(colon + 2));
        } else if (text.equals("stop")) {
            server.close();
            return;
        } else if (name.isEmpty()) {
            System.out.println("[server] " + HELP);
        } else if (words[0].equals("join")) {
            if (localName == null) localName = name;
            server.execute(() -> join(name));
        } else if (words[0].equals("leave")) {
            onPlayer(name, p -> {
                server.func_184103_al().func_181057_v().remove(p);
                server.func_241755_D_().func_217369_A().remove(p);
                System.out.println("[server] " + name + " left the game");
            });
        } else if (words[0].equals("op")) {
            server.func_184103_al().ops.add(name);
            System.out.println("[server] Made " + name + " a server operator");
        } else if (words[0].equals("tab")) {
            String partial = line.substring(line.indexOf(name) + name.length()).replaceFirst("^ /?", "");
            onPlayer(name, p -> p.print("completions: " + server.func_195571_aL().func_197054_a().complete(partial, p.func_195051_bN())));
        } else if (words[0].equals("click") && words.length == 3) {
            onPlayer(name, p -> p.field_71070_bA.func_184996_a(Integer.parseInt(words[2]), 0, ClickType.PICKUP, p));
        } else if (words[0].equals("press")) {
            Minecraft mc = Minecraft.func_71410_x();
            mc.execute(() -> {
                Screen screen = mc.field_71462_r;
                int n = Integer.parseInt(name);
                if (screen == null || n >= screen.field_230710_m_.size()) {
                    System.out.println("[screen] there is no button " + n);
                    return;
                }
                System.out.println("[screen] pressed [" + screen.field_230710_m_.get(n).func_230458_i_().getString() + "]");
                screen.field_230710_m_.get(n).func_230930_b_();
            });
        } else {
            System.out.println("[server] " + HELP);
        }
        ThreadTaskExecutor.awaitIdle();
        Minecraft mc = Minecraft.func_71410_x();
        mc.execute(mc::tick);
        ThreadTaskExecutor.awaitIdle();
    }

    private static void onPlayer(String name, Consumer<ServerPlayerEntity> action) {
        server.execute(() -> {
            ServerPlayerEntity p = player(name);
            if (p != null) action.accept(p);
            else System.out.println("[server] " + name + " is not online");
        });
    }

    private static void join(String name) {
        if (player(name) != null) return;
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        ServerPlayerEntity p = new ServerPlayerEntity(server, server.func_241755_D_(), new GameProfile(id, name));
        server.func_184103_al().func_181057_v().add(p);
        server.func_241755_D_().func_217369_A().add(p);
        System.out.println("[server] " + name + " joined the game" + (name.equals(localName) ? " (the local client, with the mod)" : ""));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
    }

    // The local client sees its own line first (ClientChatEvent); then the server runs it as a command or broadcasts it.
    private static void chat(String name, String message) {
        Runnable onServer = () -> onPlayer(name, p -> {
            if (message.startsWith("/")) {
                server.func_195571_aL().func_197059_a(p.func_195051_bN(), message);
                return;
            }
            for (ServerPlayerEntity o : server.func_184103_al().func_181057_v()) {
                o.func_145747_a(new StringTextComponent("<" + name + "> " + message), p.func_110124_au());
            }
        });
        Minecraft mc = Minecraft.func_71410_x();
        if (!name.equals(localName) || player(name) == null) {
            onServer.run();
            return;
        }
        mc.execute(() -> {
            if (MinecraftForge.EVENT_BUS.post(new ClientChatEvent(message))) return;
            mc.field_71456_v.func_146158_b().func_146239_a(message);
            onServer.run();
        });
    }
}
