// Stand-in for NeoForge's ModConfigSpec: the values a mod defines, loaded from a TOML file with
// night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.slf4j.Logger;

public class ModConfigSpec {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Map<List<String>, String> comments = new LinkedHashMap<>();
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedConfig config;

    /**
     * Reads the file, puts each value that is missing, of the wrong type or out of its range back to
     * its default, and writes the file back with the comments.
     */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        // Keeps the file in the order that the values were defined in.
        Config.setInsertionOrderPreserved(true);
        CommentedFileConfig config = CommentedFileConfig.of(file, TomlFormat.instance());
        config.load();
        for (ConfigValue<?> value : this.values) {
            Object current = config.get(value.path);
            if (!value.valid.test(current)) {
                if (current != null) {
                    LOGGER.warn("Config value {} = {} in {} is invalid; using the default {}", String.join(".", value.path), current, file, value.defaultValue);
                }
                config.set(value.path, value.defaultValue);
            }
        }
        this.comments.forEach(config::setComment);
        config.save();
        this.config = config;
    }

    public static class Builder {
        private final ModConfigSpec spec = new ModConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        /**
         * Here push and pop return void, whereas NeoForge's versions return the builder for
         * chaining.
         */
        public void push(String name) {
            this.path(name);
            this.section.add(name);
        }

        public void pop() {
            this.section.remove(this.section.size() - 1);
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(this, name, defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(this, name, defaultValue, min, max);
        }

        public ModConfigSpec build() {
            return this.spec;
        }

        /**
         * The path of a value or section in the current section. A pending comment is attached to it.
         */
        private List<String> path(String name) {
            List<String> path = new ArrayList<>(this.section);
            path.add(name);
            if (this.comment != null) {
                this.spec.comments.put(path, this.comment);
                this.comment = null;
            }
            return path;
        }
    }

    public static class ConfigValue<T> {
        private final ModConfigSpec spec;
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> valid;

        ConfigValue(Builder builder, String name, T defaultValue, Predicate<Object> valid) {
            this.spec = builder.spec;
            this.path = builder.path(name);
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.spec.values.add(this);
        }

        public T get() {
            // Called before load, this throws a NullPointerException here, whereas NeoForge throws
            // an IllegalStateException.
            return this.spec.config.get(this.path);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue, Boolean.class::isInstance);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String name, int defaultValue, int min, int max) {
            // In this stub an out-of-range Integer is reset to the default, whereas NeoForge
            // clamps it to the nearest bound.
            super(builder, name, defaultValue, value -> value instanceof Integer number && number >= min && number <= max);
        }
    }
}
