// Stand-in for Forge 36's OnlyIn: only what zenmerex calls.
package net.minecraftforge.api.distmarker;

public @interface OnlyIn {
    Dist value();
}
