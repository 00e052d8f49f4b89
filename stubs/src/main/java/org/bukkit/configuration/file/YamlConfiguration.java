// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            // A top level that is not a map throws here; Bukkit logs it and returns an empty
            // config.
            Map<String, Object> map = new Yaml().load(reader);
            if (map != null) {
                config.data.putAll(map);
            }
        } catch (NoSuchFileException exception) {
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return config;
    }
}
