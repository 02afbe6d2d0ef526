// Stand-in for Minecraft 1.16.5's EntityDataManager: only what zenmerex calls.
package net.minecraft.network.datasync;

public class EntityDataManager {
}
