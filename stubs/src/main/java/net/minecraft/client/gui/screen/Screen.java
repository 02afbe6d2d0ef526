// Minecraft stand-in: drawn text goes into the client's frame.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;

public abstract class Screen {
    protected final ITextComponent field_230704_d_;
    public final List<Button> field_230710_m_ = new ArrayList<>();
    protected Minecraft field_230706_i_;
    protected FontRenderer field_230712_o_ = new FontRenderer();
    public int field_230708_k_, field_230709_l_; // width, height

    protected Screen(ITextComponent title) { field_230704_d_ = title; }
    public ITextComponent func_231171_q_() { return field_230704_d_; }
    protected void func_231160_c_() { }
    /**
     * Draws nothing here, unlike Minecraft's background render.
     */
    public void func_230446_a_(MatrixStack matrixStack) { }

    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        field_230706_i_ = minecraft;
        field_230708_k_ = width;
        field_230709_l_ = height;
        field_230710_m_.clear();
        func_231160_c_();
    }

    protected <T extends Button> T func_230480_a_(T button) {
        field_230710_m_.add(button);
        return button;
    }

    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) {
        for (Button button : field_230710_m_) button.func_230430_a_(matrixStack, mouseX, mouseY, partialTicks);
    }

    public static void func_238472_a_(MatrixStack matrixStack, FontRenderer font, ITextComponent text, int x, int y, int color) {
        // Records the text in the client's frame instead of drawing; position and color are
        // ignored.
        Minecraft.func_71410_x().drawn.add(text.getString());
    }
}
