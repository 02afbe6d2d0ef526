// Stand-in for Minecraft 1.16.5's EffectInstance: only what zenmerex calls.
package net.minecraft.potion;

public class EffectInstance {
    private final String effect;

    public EffectInstance(String effect) { this.effect = effect; }
    @Override public String toString() { return effect; }
}
