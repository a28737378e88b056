package dalnono;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import dalnono.config.WorldOfWondersConfig;
import dalnono.worldgen.ConfiguredStructureSetPack;

/**
 * The config is COMMON so that it is loaded before data packs are scanned.
 */
@Mod("world_of_wonders_reforged")
public final class WorldOfWondersReforged {
    public WorldOfWondersReforged(IEventBus modEventBus, ModContainer modContainer) {
        modContainer.registerConfig(ModConfig.Type.COMMON, WorldOfWondersConfig.SPEC);
        modEventBus.addListener(ConfiguredStructureSetPack::addPackFinders);
    }
}
