// Stand-in for the NeoForge loader on a dedicated server: constructs one @Mod class on a mod bus,
// loads its configs, then asks it for packs of each type as the game's pack scan does and prints
// what it offers. Not the real loader.
package net.neoforged.fml;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.RepositorySource;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.ModConfigSpec;
import net.neoforged.neoforge.event.AddPackFindersEvent;

public final class Launcher {
    private Launcher() {
    }

    /**
     * Arguments: the game directory and the @Mod class.
     */
    public static void main(String[] args) throws Exception {
        // mvn -q sets SLF4J's level to error in its own JVM, which would hide the host's warnings.
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        ModContainer mod = start(Path.of(args[0]), Class.forName(args[1]));
        for (PackType type : PackType.values()) {
            List<Pack> packs = scanPacks(mod, type);
            System.out.println(type + ": " + (packs.isEmpty() ? "no pack" : packs.size() + " pack(s)"));
            for (Pack pack : packs) {
                System.out.printf("pack %s \"%s\", required %s, position %s, description \"%s\"%n", pack.location().id(),
                        pack.location().title().text(), pack.selection().required(), pack.selection().defaultPosition(), pack.metadata().description());
                PathPackResources resources = pack.open();
                try (Stream<Path> files = Files.walk(resources.root())) {
                    for (Path file : files.filter(Files::isRegularFile).sorted().toList()) {
                        String name = resources.root().relativize(file).toString();
                        System.out.print("  " + name + "\n" + resources.read(name).indent(4));
                    }
                }
            }
        }
    }

    public static ModContainer start(Path gameDir, Class<?> modClass) throws Exception {
        FMLPaths.setGameDir(gameDir);
        ModContainer mod = new ModContainer(modClass.getAnnotation(Mod.class).value(), BusBuilder.builder().build());
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(mod.eventBus, mod);
        for (Map.Entry<ModConfig.Type, ModConfigSpec> config : mod.configs.entrySet()) {
            Path file = FMLPaths.CONFIGDIR.get().resolve(mod.modId + "-" + config.getKey().name().toLowerCase(Locale.ROOT) + ".toml");
            config.getValue().load(file);
            System.out.println("Loaded config " + file);
        }
        return mod;
    }

    /**
     * Posts AddPackFindersEvent for one pack type and collects the packs of every source added.
     */
    public static List<Pack> scanPacks(ModContainer mod, PackType type) {
        List<RepositorySource> sources = new ArrayList<>();
        mod.eventBus.post(new AddPackFindersEvent(type, sources::add));
        List<Pack> packs = new ArrayList<>();
        sources.forEach(source -> source.loadPacks(packs::add));
        return packs;
    }
}
