// Stand-in for NeoForge's FMLPaths: folders under the game directory that the launcher sets.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR("config");

    private static Path gameDir;
    private final String folder;

    FMLPaths(String folder) {
        this.folder = folder;
    }

    public static void setGameDir(Path gameDir) {
        FMLPaths.gameDir = gameDir;
    }

    public Path get() {
        return gameDir.resolve(this.folder);
    }
}
