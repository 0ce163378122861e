/* Stand-in for the Bukkit API, not the real thing: written from DragoItem's calls. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** Values read from a YAML file, each path that the file lacks looked up in the defaults. */
public class FileConfiguration {
    private final Object values, defaults;

    public FileConfiguration(File file, URL defaults) {
        try {
            values = file.exists() ? load(new FileInputStream(file)) : null;
            this.defaults = defaults == null ? null : load(defaults.openStream());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Object load(InputStream in) throws IOException {
        try (InputStream stream = in) { return new Yaml().load(stream); }
    }

    public Options options() { return new Options(); }

    /** Nothing here saves the configuration, so the flag has nothing to copy into. */
    public class Options {
        public Options copyDefaults(boolean value) { return this; }
    }

    public Object get(String path) {
        Object value = find(values, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object node, String path) {
        for (String key : path.split("\\.")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        return node;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    /** A new list on each call, empty when the path holds no list. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) for (Object line : (List<?>) value) list.add(String.valueOf(line));
        return list;
    }
}
