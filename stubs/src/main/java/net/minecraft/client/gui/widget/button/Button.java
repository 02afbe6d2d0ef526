// Minecraft stand-in: it draws as "[label]".
package net.minecraft.client.gui.widget.button;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.client.Minecraft;
import net.minecraft.util.text.ITextComponent;

public class Button {
    private final ITextComponent message;
    private final IPressable onPress;

    /**
     * Position and size are dropped; Minecraft's button keeps them for drawing and clicks.
     */
    public Button(int x, int y, int width, int height, ITextComponent message, IPressable onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public ITextComponent func_230458_i_() { return message; }
    public void func_230930_b_() { onPress.onPress(this); }
    public void func_230430_a_(MatrixStack matrixStack, int mouseX, int mouseY, float partialTicks) { Minecraft.func_71410_x().drawn.add("[" + message.getString() + "]"); }

    public interface IPressable {
        void onPress(Button button);
    }
}
