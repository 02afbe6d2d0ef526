// Stand-in for Forge 36's Dist: only what zenmerex calls.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
