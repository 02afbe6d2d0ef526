// Stand-in for Minecraft 1.16.5's ListNBT: only what zenmerex calls.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListNBT extends ArrayList<INBT> implements INBT {
}
