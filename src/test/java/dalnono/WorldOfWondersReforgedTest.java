/*
 * Each test starts the mod with Launcher.start in its own temporary game directory, which
 * constructs the mod class and loads its COMMON config from that directory. Each test then calls
 * Launcher.scanPacks to post AddPackFindersEvent and collect the packs the mod offers. Start has
 * to come first, because scanPacks posts to the event bus that the constructor registered its
 * listener on.
 */
package dalnono;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.neoforged.fml.Launcher;
import net.neoforged.fml.ModContainer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import dalnono.worldgen.ConfiguredStructureSetPack;
import dalnono.worldgen.WorldOfWondersStructureSets;

class WorldOfWondersReforgedTest {
    /**
     * Path prefix of the structure set JSON files, relative to the pack root. It is used both for
     * reading through Pack.open and for placing files under the generated root.
     */
    private static final String SETS = "data/world_of_wonders_reforged/worldgen/structure_set/";

    @Test
    void startOffersOneRequiredServerDataPackAtTheTop(@TempDir Path gameDir) throws Exception {
        ModContainer mod = Launcher.start(gameDir, WorldOfWondersReforged.class);
        List<Pack> packs = Launcher.scanPacks(mod, PackType.SERVER_DATA);
        // Exactly one pack is offered for SERVER_DATA, and it must be required and placed at the
        // top by default.
        assertEquals(1, packs.size());
        assertTrue(packs.get(0).selection().required());
        assertEquals(Pack.Position.TOP, packs.get(0).selection().defaultPosition());
        // The listener adds nothing for CLIENT_RESOURCES. List.of() equals any empty list, so the
        // type of list returned does not matter.
        assertEquals(List.of(), Launcher.scanPacks(mod, PackType.CLIENT_RESOURCES));
    }

    @Test
    void configFileValuesReachTheStructureSetJson(@TempDir Path gameDir) throws Exception {
        Path config = gameDir.resolve("config/world_of_wonders_reforged-common.toml");
        Files.createDirectories(config.getParent());
        // The section headers follow the config paths structures.<key>. The file turns
        // brokencastle off and sets only nuclearsiren's spacing, so every other value falls back
        // to its default when the config loads.
        Files.writeString(config, "[structures.brokencastle]\nenabled = false\n[structures.nuclearsiren]\nspacing = 50\n");
        ModContainer mod = Launcher.start(gameDir, WorldOfWondersReforged.class);
        Pack pack = Launcher.scanPacks(mod, PackType.SERVER_DATA).get(0);
        // A disabled set still gets a file, but its structures list is empty.
        assertTrue(pack.open().read(SETS + "brokencastle.json").startsWith("{\"structures\":[],"));
        // The file sets no separation, so 2 is the default the config fell back to, and spacing 50
        // is passed through unchanged.
        assertTrue(pack.open().read(SETS + "nuclearsiren.json").contains("\"spacing\":50,\"separation\":2,"));
    }

    @Test
    void packHoldsMetadataAndOneJsonPerSetWithNoStaleFile(@TempDir Path gameDir) throws Exception {
        ModContainer mod = Launcher.start(gameDir, WorldOfWondersReforged.class);
        Path packRoot = ConfiguredStructureSetPack.generatedPackRoot();
        Files.createDirectories(packRoot.resolve(SETS));
        // A leftover JSON is written before the scan. The scan must remove it, so the folder ends
        // up holding one file per set in WorldOfWondersStructureSets.ALL and nothing else.
        Files.writeString(packRoot.resolve(SETS + "removed_set.json"), "{}");
        Launcher.scanPacks(mod, PackType.SERVER_DATA);
        assertTrue(Files.isRegularFile(packRoot.resolve("pack.mcmeta")));
        try (Stream<Path> files = Files.list(packRoot.resolve(SETS))) {
            Set<String> expected = WorldOfWondersStructureSets.ALL.stream().map(set -> set.configKey() + ".json").collect(Collectors.toSet());
            assertEquals(expected, files.map(file -> file.getFileName().toString()).collect(Collectors.toSet()));
        }
    }

    @Test
    void noPackIsOfferedWhenThePackFolderCannotBeWritten(@TempDir Path gameDir) throws Exception {
        ModContainer mod = Launcher.start(gameDir, WorldOfWondersReforged.class);
        // The config folder already exists because start saved the config file there. A plain file
        // at this path blocks the pack folder from being created, and the scan must then offer no
        // pack instead of failing.
        Files.writeString(gameDir.resolve("config/world_of_wonders_reforged"), "");
        assertEquals(List.of(), Launcher.scanPacks(mod, PackType.SERVER_DATA));
    }
}
