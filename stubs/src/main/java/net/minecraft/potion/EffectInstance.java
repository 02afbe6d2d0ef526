// Minecraft stand-in.
package net.minecraft.potion;

public class EffectInstance {
    private final String effect;

    /**
     * Wraps a name string, unlike Minecraft's EffectInstance, which wraps an Effect with duration
     * and amplifier.
     */
    public EffectInstance(String effect) { this.effect = effect; }
    @Override public String toString() { return effect; }
}
