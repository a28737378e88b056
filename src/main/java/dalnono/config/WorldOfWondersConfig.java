/*
 * Builds the NeoForge config spec for structure generation once, when the class is initialized,
 * with one section under "structures" for each entry of WorldOfWondersStructureSets.ALL. Each
 * section holds enabled, spacing and separation values. The same pass stores a StructureOptions
 * per config key in a read-only map, so options can later be looked up by definition.
 * StructureOptions keeps the config value handles and reads them on each accessor call, so callers
 * get the values as currently loaded rather than a snapshot.
 */
package dalnono.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.neoforged.neoforge.common.ModConfigSpec;

import dalnono.worldgen.StructureDefinition;
import dalnono.worldgen.WorldOfWondersStructureSets;

public final class WorldOfWondersConfig {
    public static final ModConfigSpec SPEC;
    /**
     * Keyed by configKey in the order of ALL, since the backing map is a LinkedHashMap.
     */
    public static final Map<String, StructureOptions> STRUCTURES;

    static {
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        Map<String, StructureOptions> structures = new LinkedHashMap<>();
        builder.comment("World of Wonders structure generation settings. Spacing and separation are measured in chunks. Larger spacing means rarer structures. Separation must stay lower than spacing; if not, the generated datapack clamps it safely.");
        builder.push("structures");
        // Each pushed section puts its values at structures.<configKey>.enabled, .spacing and
        // .separation.
        for (StructureDefinition definition : WorldOfWondersStructureSets.ALL) {
            structures.put(definition.configKey(), defineStructure(builder, definition));
        }
        builder.pop();

        STRUCTURES = Collections.unmodifiableMap(structures);
        SPEC = builder.build();
    }

    private WorldOfWondersConfig() {
    }

    public static StructureOptions optionsFor(StructureDefinition definition) {
        // Returns null for a definition whose configKey is not in ALL.
        return STRUCTURES.get(definition.configKey());
    }

    private static StructureOptions defineStructure(ModConfigSpec.Builder builder, StructureDefinition definition) {
        builder.push(definition.configKey());
        ModConfigSpec.BooleanValue enabled = builder
                .comment("Set to false to disable this structure set.")
                .define("enabled", true);
        ModConfigSpec.IntValue spacing = builder
                .comment("Average distance between placement attempts in chunks. Higher values make this structure rarer.")
                .defineInRange("spacing", definition.defaultSpacing(), 1, 4096);
        ModConfigSpec.IntValue separation = builder
                .comment("Minimum chunk separation between placement attempts. Must be lower than spacing.")
                .defineInRange("separation", definition.defaultSeparation(), 0, 4095);
        builder.pop();
        return new StructureOptions(definition, enabled, spacing, separation);
    }

    public static final class StructureOptions {
        private final StructureDefinition definition;
        private final ModConfigSpec.BooleanValue enabled;
        private final ModConfigSpec.IntValue spacing;
        private final ModConfigSpec.IntValue separation;

        private StructureOptions(
                StructureDefinition definition,
                ModConfigSpec.BooleanValue enabled,
                ModConfigSpec.IntValue spacing,
                ModConfigSpec.IntValue separation) {
            this.definition = definition;
            this.enabled = enabled;
            this.spacing = spacing;
            this.separation = separation;
        }

        public StructureDefinition definition() {
            return this.definition;
        }

        public boolean enabled() {
            // Reads the loaded value at each call, not when this object was created.
            return this.enabled.get();
        }

        public int spacing() {
            return this.spacing.get();
        }

        public int separation() {
            return this.separation.get();
        }
    }
}
