/*
 * One structure set: config key, namespaced structure id, default placement, salt.
 */
package dalnono.worldgen;

public record StructureDefinition(
        String configKey,
        String structureId,
        int defaultSpacing,
        int defaultSeparation,
        int salt) {
}
