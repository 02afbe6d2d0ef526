// Minecraft stand-in: execute() runs tasks on the client thread.
package net.minecraft.client;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.*;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.util.concurrent.ThreadTaskExecutor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft extends ThreadTaskExecutor {
    private static volatile Minecraft instance = new Minecraft();
    public volatile Screen field_71462_r;
    public final IngameGui field_71456_v = new IngameGui();
    public final List<String> drawn = new ArrayList<>(); // what the render being made has drawn
    public volatile List<String> lastFrame = new ArrayList<>();

    private Minecraft() { super("Render thread"); }
    public static Minecraft func_71410_x() { return instance; }

    public static void reset() {
        instance.close();
        instance = new Minecraft();
    }

    /**
     * Unlike Minecraft, the old screen gets no close call and a null screen stays null.
     */
    public void func_147108_a(Screen screen) {
        Screen old = field_71462_r;
        field_71462_r = screen;
        if (screen != null) {
            // Fixed 427x240 size, unlike Minecraft, which passes the scaled window size.
            screen.func_231158_b_(this, 427, 240);
            System.out.println("[screen] opened " + screen.func_231171_q_().getString());
        } else if (old != null) {
            System.out.println("[screen] closed " + old.func_231171_q_().getString());
        }
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        drawn.clear();
        if (field_71462_r != null) field_71462_r.func_230430_a_(new MatrixStack(), 0, 0, 0.0F);
        if (!drawn.equals(lastFrame)) drawn.forEach(line -> System.out.println("[screen] " + line));
        lastFrame = new ArrayList<>(drawn);
    }
}
