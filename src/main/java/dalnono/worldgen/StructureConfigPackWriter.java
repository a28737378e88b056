/*
 * Writes a data pack directory containing a pack.mcmeta and one structure set JSON per entry of
 * WorldOfWondersStructureSets.ALL, with values taken from a caller-supplied function. writePack
 * creates the directories, writes the metadata, removes existing JSON files in the structure set
 * folder, then writes the new ones. As a result, the folder's top-level JSON files match the
 * current definitions.
 */
package dalnono.worldgen;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Function;

public final class StructureConfigPackWriter {
    private static final String PACK_META = """
            {
              "pack": {
                "pack_format": 48,
                "description": "World of Wonders structure config overrides"
              }
            }
            """;

    private StructureConfigPackWriter() {
    }

    /**
     * Enabled, with each definition's default spacing and separation, matching the config
     * defaults.
     */
    public static StructureSetOptions defaultOptions(StructureDefinition definition) {
        return new StructureSetOptions(true, definition.defaultSpacing(), definition.defaultSeparation());
    }

    public static void writePack(Path packRoot, Function<StructureDefinition, StructureSetOptions> optionsProvider) throws IOException {
        Path dataRoot = packRoot
                .resolve("data")
                .resolve("world_of_wonders_reforged")
                .resolve("worldgen")
                .resolve("structure_set");

        // Must come before clearing, because listing a missing directory would throw.
        Files.createDirectories(dataRoot);
        Files.writeString(packRoot.resolve("pack.mcmeta"), PACK_META, StandardCharsets.UTF_8);
        clearOldStructureSetFiles(dataRoot);

        for (StructureDefinition definition : WorldOfWondersStructureSets.ALL) {
            StructureSetOptions options = optionsProvider.apply(definition);
            String json = StructureSetJsonBuilder.createStructureSetJson(
                    definition,
                    options.enabled(),
                    options.spacing(),
                    options.separation()
            );
            Files.writeString(dataRoot.resolve(definition.configKey() + ".json"), json, StandardCharsets.UTF_8);
        }
    }

    private static void clearOldStructureSetFiles(Path dataRoot) throws IOException {
        // Deletes every top-level .json here, including files for keys no longer in ALL.
        try (DirectoryStream<Path> files = Files.newDirectoryStream(dataRoot, "*.json")) {
            for (Path file : files) {
                Files.deleteIfExists(file);
            }
        }
    }

    public record StructureSetOptions(boolean enabled, int spacing, int separation) {
    }
}
