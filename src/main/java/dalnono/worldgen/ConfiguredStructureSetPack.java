/*
 * Registers a generated server data pack that turns the current structure config into structure
 * set overrides. When AddPackFindersEvent fires for server data, addPackFinders adds a repository
 * source. Each time that source is asked for packs, it first rewrites the pack files under the
 * config directory from WorldOfWondersConfig, then wraps that directory as a pack. The pack is
 * offered only when the write succeeds and its pack.mcmeta can be read, so a failure leaves the
 * pack out rather than serving partial files.
 */
package dalnono.worldgen;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.repository.RepositorySource;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.event.AddPackFindersEvent;

import org.slf4j.Logger;

import dalnono.config.WorldOfWondersConfig;

public final class ConfiguredStructureSetPack {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String PACK_ID = "world_of_wonders_reforged_configured_structure_sets";

    private ConfiguredStructureSetPack() {
    }

    public static void addPackFinders(AddPackFindersEvent event) {
        // Client resource pack events are ignored; structure sets are server data.
        if (event.getPackType() != PackType.SERVER_DATA) {
            return;
        }

        event.addRepositorySource(new RepositorySource() {
            @Override
            public void loadPacks(Consumer<Pack> consumer) {
                // Files are rewritten on every scan, so config edits reach the pack the next time
                // packs are loaded.
                Path packRoot = generatedPackRoot();

                try {
                    writePack(packRoot);
                } catch (IOException exception) {
                    LOGGER.error("Failed to write World of Wonders structure config pack at {}", packRoot, exception);
                    return;
                }

                PackLocationInfo location = new PackLocationInfo(
                        PACK_ID,
                        Component.literal("World of Wonders structure config"),
                        PackSource.DEFAULT,
                        Optional.empty()
                );

                // Both open methods read straight from the generated directory; the metadata
                // argument is not used.
                Pack.ResourcesSupplier resources = new Pack.ResourcesSupplier() {
                    @Override
                    public PathPackResources openPrimary(PackLocationInfo location) {
                        return new PathPackResources(location, packRoot);
                    }

                    @Override
                    public PathPackResources openFull(PackLocationInfo location, Pack.Metadata metadata) {
                        return new PathPackResources(location, packRoot);
                    }
                };

                // Required, placed at the top by default and not fixed in position, so its
                // structure set files take precedence over lower packs with the same paths.
                PackSelectionConfig selection = new PackSelectionConfig(true, Pack.Position.TOP, false);
                Pack pack = Pack.readMetaAndCreate(location, resources, PackType.SERVER_DATA, selection);

                if (pack == null) {
                    LOGGER.warn("World of Wonders structure config pack was not added because its metadata could not be read");
                    return;
                }

                consumer.accept(pack);
            }
        });
    }

    public static Path generatedPackRoot() {
        return FMLPaths.CONFIGDIR.get()
                .resolve("world_of_wonders_reforged")
                .resolve("generated_structure_config_pack");
    }

    public static void writePack(Path packRoot) throws IOException {
        // Maps each definition to its current config values; optionsFor would return null for an
        // unknown definition, but the writer only passes entries of ALL, and each of those has
        // options.
        StructureConfigPackWriter.writePack(packRoot, definition -> {
            WorldOfWondersConfig.StructureOptions options = WorldOfWondersConfig.optionsFor(definition);
            return new StructureConfigPackWriter.StructureSetOptions(
                    options.enabled(),
                    options.spacing(),
                    options.separation()
            );
        });
    }
}
