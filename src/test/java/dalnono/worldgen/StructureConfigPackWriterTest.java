/*
 * Checks the JSON text built for a single structure set and the files that writePack puts under a
 * pack root, without starting the mod.
 */
package dalnono.worldgen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StructureConfigPackWriterTest {
    @Test
    void jsonClampsPlacementAndEmptiesDisabledSets() {
        StructureDefinition set = new StructureDefinition("tower", "world_of_wonders_reforged:tower", 10, 2, -7);
        // Separation 12 is cut to 9, one below spacing 10, because random_spread placement needs
        // separation smaller than spacing. The salt -7 and the structure id are copied from the
        // definition, with a weight of 1.
        assertEquals("{\"structures\":[{\"structure\":\"world_of_wonders_reforged:tower\",\"weight\":1}],"
                + "\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":10,\"separation\":9,\"salt\":-7}}\n",
                StructureSetJsonBuilder.createStructureSetJson(set, true, 10, 12));
        // Spacing 0 is raised to 1, and separation 5 then drops to 0 so that it stays below
        // spacing.
        assertTrue(StructureSetJsonBuilder.createStructureSetJson(set, true, 0, 5).contains("\"spacing\":1,\"separation\":0,"));
        // Spacing 5000 is cut to the upper bound 4096, and a separation of -1 is raised to 0.
        assertTrue(StructureSetJsonBuilder.createStructureSetJson(set, true, 5000, -1).contains("\"spacing\":4096,\"separation\":0,"));
        // A disabled set keeps its placement but lists no structures.
        assertTrue(StructureSetJsonBuilder.createStructureSetJson(set, false, 10, 2)
                .startsWith("{\"structures\":[],\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":10,\"separation\":2,"));
    }

    @Test
    void writePackWithDefaultOptionsWritesEachSetsDefaults(@TempDir Path packRoot) throws IOException {
        // defaultOptions feeds each set its own defaults, so every file must echo that
        // definition's spacing, separation and salt.
        StructureConfigPackWriter.writePack(packRoot, StructureConfigPackWriter::defaultOptions);
        for (StructureDefinition set : WorldOfWondersStructureSets.ALL) {
            String json = Files.readString(packRoot.resolve("data/world_of_wonders_reforged/worldgen/structure_set/" + set.configKey() + ".json"));
            assertTrue(json.contains("{\"structure\":\"" + set.structureId() + "\",\"weight\":1}"));
            assertTrue(json.contains("\"spacing\":" + set.defaultSpacing() + ",\"separation\":" + set.defaultSeparation() + ",\"salt\":" + set.salt() + "}"));
        }
    }
}
