// Stand-in for Forge 36's FMLPaths: only what zenmerex calls.
package net.minecraftforge.fml.loading;

import java.nio.file.*;

public enum FMLPaths {
    CONFIGDIR;

    /** The folder "config" under the working directory (created if missing). */
    public Path get() {
        Path path = Paths.get("config").toAbsolutePath();
        path.toFile().mkdirs();
        return path;
    }
}
