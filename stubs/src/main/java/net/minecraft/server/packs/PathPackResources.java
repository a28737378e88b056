// Stand-in for Minecraft's PathPackResources: a pack read from the files under one folder.
package net.minecraft.server.packs;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public record PathPackResources(PackLocationInfo location, Path root) {
    public String read(String path) throws IOException {
        return Files.readString(this.root.resolve(path));
    }
}
