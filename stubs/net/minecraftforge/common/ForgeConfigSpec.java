// Stand-in of Forge 47's ForgeConfigSpec, not the real class. Bound to its file, it takes each
// value from the file (the default where it is missing or out of range) and writes a value that
// is set back to the file, as Forge's self-saving config file does.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(v -> v.spec = this);
    }

    public void acceptConfig(CommentedConfig data) {
        config = data;
        values.forEach(ConfigValue::load);
        save();
    }

    public void save() {
        if (config instanceof FileConfig file) file.save();
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return new BooleanValue(this, key, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return new IntValue(this, key, defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max ? i : null);
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return new DoubleValue(this, key, defaultValue,
                    raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null);
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final String comment;
        private final T defaultValue;
        private final Function<Object, T> read;
        private ForgeConfigSpec spec;
        private T value;

        ConfigValue(Builder builder, String key, T defaultValue, Function<Object, T> read) {
            path = new ArrayList<>(builder.path);
            path.add(key);
            comment = builder.comment;
            this.defaultValue = defaultValue;
            this.read = read;
            value = defaultValue;
            builder.comment = "";
            builder.values.add(this);
        }

        public T get() {
            return value;
        }

        public void set(T newValue) {
            value = newValue;
            // Before a config is bound, this stub keeps the value in memory and returns. Forge's
            // set instead refuses a value when no config object is assigned.
            if (spec.config == null) return;
            spec.config.set(path, newValue);
            spec.save();
        }

        private void load() {
            T stored = read.apply(spec.config.get(path));
            value = stored != null ? stored : defaultValue;
            spec.config.set(path, value);
            spec.config.setComment(path, comment);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Builder builder, String key, Boolean defaultValue, Function<Object, Boolean> read) {
            super(builder, key, defaultValue, read);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(Builder builder, String key, Integer defaultValue, Function<Object, Integer> read) {
            super(builder, key, defaultValue, read);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(Builder builder, String key, Double defaultValue, Function<Object, Double> read) {
            super(builder, key, defaultValue, read);
        }
    }
}
