// Stand-in for Minecraft's Pack: a pack's location, resources, metadata and selection settings.
package net.minecraft.server.packs.repository;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;

public record Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata, PackSelectionConfig selection) {
    /**
     * Returns null when the pack's pack.mcmeta is missing or can't be read.
     */
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig selection) {
        // This stub ignores type, which Minecraft uses to pick the current pack version, and it
        // requires description to be a plain string where Minecraft reads a text component.
        try {
            JsonObject pack = JsonParser.parseString(resources.openPrimary(location).read("pack.mcmeta")).getAsJsonObject().getAsJsonObject("pack");
            Metadata metadata = new Metadata(pack.get("description").getAsString(), pack.get("pack_format").getAsInt());
            return new Pack(location, resources, metadata, selection);
        } catch (Exception exception) {
            LogUtils.getLogger().warn("Could not read pack.mcmeta of pack {}", location.id(), exception);
            return null;
        }
    }

    public PathPackResources open() {
        return this.resources.openFull(this.location, this.metadata);
    }

    public interface ResourcesSupplier {
        PathPackResources openPrimary(PackLocationInfo location);

        PathPackResources openFull(PackLocationInfo location, Metadata metadata);
    }

    public record Metadata(String description, int packFormat) {
    }

    public enum Position {
        TOP,
        BOTTOM
    }
}
