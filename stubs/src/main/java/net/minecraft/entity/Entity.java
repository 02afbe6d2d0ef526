// Minecraft stand-in: every entity starts at the same spawn point.
package net.minecraft.entity;

import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.network.datasync.EntityDataManager;

public abstract class Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final int id = NEXT_ID.getAndIncrement();
    private final EntityDataManager dataManager = new EntityDataManager();
    public double x = 0.5, y = 64.0, z = 0.5;
    public float field_70177_z, field_70125_A; // yaw, pitch

    public int func_145782_y() { return id; }
    public double func_226277_ct_() { return x; }
    public double func_226278_cu_() { return y; }
    public double func_226281_cx_() { return z; }
    /**
     * Returns body yaw; Minecraft's Entity returns 0 and living entities keep a separate head yaw.
     */
    public float func_70079_am() { return field_70177_z; } // head yaw
    public EntityDataManager func_184212_Q() { return dataManager; }
    public double func_70068_e(Entity e) { return (x - e.x) * (x - e.x) + (y - e.y) * (y - e.y) + (z - e.z) * (z - e.z); }
}
