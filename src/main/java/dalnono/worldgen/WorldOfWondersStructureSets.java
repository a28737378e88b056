/*
 * Lists the seven structure sets the mod generates, each with its config key, structure id,
 * default spacing and separation in chunks, and placement salt.
 */
package dalnono.worldgen;

import java.util.List;

public final class WorldOfWondersStructureSets {
    /**
     * The order here sets the order of the config sections and of the files written; configKey
     * also serves as the JSON file name.
     */
    public static final List<StructureDefinition> ALL = List.of(
            new StructureDefinition("acidic_pickaxe", "world_of_wonders_reforged:acidic_pickaxe", 130, 10, 281297536),
            new StructureDefinition("brokencastle", "world_of_wonders_reforged:brokencastle", 130, 10, 1041249463),
            new StructureDefinition("experience_pickaxe", "world_of_wonders_reforged:experience_pickaxe", 130, 2, 1884781310),
            new StructureDefinition("fluit_tanker", "world_of_wonders_reforged:fluit_tanker", 120, 10, 633287740),
            new StructureDefinition("mansionofwonders", "world_of_wonders_reforged:mansionofwonders", 200, 10, 1674043019),
            new StructureDefinition("nuclearsiren", "world_of_wonders_reforged:nuclearsiren", 110, 2, 500700804),
            new StructureDefinition("toweroffossia", "world_of_wonders_reforged:toweroffossia", 120, 10, 1637993110)
    );

    private WorldOfWondersStructureSets() {
    }
}
