// Stand-in for Minecraft 1.16.5's MatrixStack: only what zenmerex calls.
package com.mojang.blaze3d.matrix;

public class MatrixStack {
}
