// Stand-in for the host's start (Minecraft 1.16.5, Forge 36): loads the mods as Forge does, then runs console lines.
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

/**
 * Unlike Minecraft's own Main, which starts a dedicated server, this one loads the mods and then
 * feeds console lines to one in-process server and client.
 */
public class Main {
    private static final String HELP = "[server] Lines: join|leave|op NAME, NAME: text or /command, /command, tab NAME TEXT, click NAME SLOT, press N, stop";
    public static volatile MinecraftServer server;
    public static volatile String localName; // the first player to join: the local client, with the mod

    public static void main(String[] args) throws IOException {
        start();
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) handleLine(line);
        System.exit(0);
    }

    // As Forge does, for the classes in Main's folder: constructs each @Mod class, registers each client @EventBusSubscriber.
    public static synchronized MinecraftServer start() {
        if (server != null) server.close();
        MinecraftForge.clearEventBus();
        Minecraft.reset();
        localName = null;
        Set<String> classes = new TreeSet<>();
        scan(new File(Main.class.getProtectionDomain().getCodeSource().getLocation().getPath()), "", classes);
        for (String name : classes) {
            Class<?> c;
            try {
                c = Class.forName(name, false, Main.class.getClassLoader());
            } catch (ReflectiveOperationException | LinkageError e) {
                continue;
            }
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Only client-side FORGE-bus subscribers are registered here, while Forge registers
            // subscribers for the running side and puts MOD-bus ones on the mod bus.
            if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.FORGE && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                MinecraftForge.EVENT_BUS.register(c);
            }
            try {
                // Any class in the folder with @Mod is constructed, while Forge constructs only
                // mods declared in mods.toml.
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
            else if (f.getName().endsWith(".class")) classes.add(prefix + f.getName().replace(".class", ""));
        }
    }

    public static ServerPlayerEntity player(String name) { return server.func_184103_al().func_152612_a(name); }

    public static void handleLine(String line) {
        String text = line.trim();
        String[] words = text.split("\\s+", 3);
        String name = words.length > 1 ? words[1] : "";
        String command = name.isEmpty() ? "" : words[0];
        int colon = text.indexOf(": ");
        if (text.startsWith("/")) {
            server.execute(() -> server.func_195571_aL().func_197059_a(server.func_195573_aM(), text));
        } else if (colon > 0 && !text.substring(0, colon).contains(" ")) {
            chat(text.substring(0, colon), text.substring(colon + 2));
        } else if (text.equals("stop")) {
            server.close();
            return;
        } else if (command.equals("join")) {
            if (localName == null) localName = name;
            server.execute(() -> join(name));
        } else if (command.equals("leave")) {
            onPlayer(name, p -> {
                server.func_184103_al().func_181057_v().remove(p);
                System.out.println("[server] " + name + " left the game");
            });
        } else if (command.equals("op")) {
            server.func_184103_al().ops.add(name);
            System.out.println("[server] Made " + name + " a server operator");
        } else if (command.equals("tab")) {
            String partial = line.substring(line.indexOf(name) + name.length()).replaceFirst("^ /?", "");
            onPlayer(name, p -> p.print("completions: " + server.func_195571_aL().func_197054_a().complete(partial, p.func_195051_bN())));
        } else if (command.equals("click") && words.length == 3) {
            onPlayer(name, p -> p.field_71070_bA.func_184996_a(Integer.parseInt(words[2]), 0, ClickType.PICKUP, p));
        } else if (command.equals("press")) {
            Minecraft.func_71410_x().execute(() -> press(Integer.parseInt(name)));
        } else {
            System.out.println(HELP);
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
        System.out.println("[server] " + name + " joined the game" + (name.equals(localName) ? " (the local client, with the mod)" : ""));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
    }

    private static void press(int n) {
        Screen screen = Minecraft.func_71410_x().field_71462_r;
        if (screen == null || n >= screen.field_230710_m_.size()) {
            System.out.println("[screen] there is no button " + n);
            return;
        }
        System.out.println("[screen] pressed [" + screen.field_230710_m_.get(n).func_230458_i_().getString() + "]");
        screen.field_230710_m_.get(n).func_230930_b_();
    }

    // The local client sees its own line first (ClientChatEvent).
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
        if (name.equals(localName) && player(name) != null) {
            mc.execute(() -> {
                if (MinecraftForge.EVENT_BUS.post(new ClientChatEvent(message))) return;
                mc.field_71456_v.func_146158_b().func_146239_a(message);
                onServer.run();
            });
        } else {
            onServer.run();
        }
    }
}
