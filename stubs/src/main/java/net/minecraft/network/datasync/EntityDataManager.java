// Minecraft stand-in.
package net.minecraft.network.datasync;

public class EntityDataManager {
}
