// Bukkit stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;

import org.yaml.snakeyaml.Yaml;

/** Settings read from YAML. */
public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            // An empty file throws here; Bukkit gives an empty config.
            config.root.putAll(new Yaml().load(reader));
        } catch (IOException e) {
            // No file, no settings
        }
        return config;
    }
}
