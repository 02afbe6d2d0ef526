// Forge stand-in.
package net.minecraftforge.fml.loading;

import java.nio.file.*;

public enum FMLPaths {
    /**
     * Only CONFIGDIR here.
     */
    CONFIGDIR;

    public Path get() {
        Path path = Paths.get("config").toAbsolutePath();
        path.toFile().mkdirs();
        return path;
    }
}
