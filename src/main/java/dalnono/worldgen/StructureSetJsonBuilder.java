/*
 * Builds the JSON text of one random_spread structure set, clamping values into ranges the
 * placement accepts.
 */
package dalnono.worldgen;

public final class StructureSetJsonBuilder {
    private StructureSetJsonBuilder() {
    }

    public static String createStructureSetJson(StructureDefinition definition, boolean enabled, int spacing, int separation) {
        int safeSpacing = clamp(spacing, 1, 4096);
        // Separation is forced below spacing, e.g. spacing 8 with separation 12 gives 7, and
        // spacing 1 gives 0.
        int safeSeparation = clamp(separation, 0, Math.max(0, safeSpacing - 1));
        // A disabled set keeps its placement but lists no structures to place.
        String structures = enabled
                ? "[{\"structure\":\"" + definition.structureId() + "\",\"weight\":1}]"
                : "[]";

        return "{\"structures\":" + structures + ",\"placement\":{\"type\":\"minecraft:random_spread\",\"spacing\":"
                + safeSpacing + ",\"separation\":" + safeSeparation + ",\"salt\":" + definition.salt() + "}}\n";
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
