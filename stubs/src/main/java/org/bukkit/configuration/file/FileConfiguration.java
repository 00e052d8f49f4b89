// Bukkit API stand-in: top-level settings, saved as YAML by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {

    protected final Map<String, Object> data = new LinkedHashMap<>();

    public Object get(String path) {
        return data.get(path);
    }

    public String getString(String path) {
        return Objects.toString(data.get(path), null);
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (data.get(path) instanceof List) {
            for (Object item : (List<?>) data.get(path)) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public void set(String path, Object value) {
        data.put(path, value);
    }

    /**
     * Lists are written inline as [op] and no parent folder is made, unlike Bukkit's block-style
     * save.
     */
    public void save(File file) throws IOException {
        Files.writeString(file.toPath(), new Yaml().dump(data));
    }
}
