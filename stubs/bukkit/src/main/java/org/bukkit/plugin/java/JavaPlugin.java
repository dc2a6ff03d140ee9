// Stand-in for the Bukkit API: a plugin, loaded from the plugin.yml on the classpath.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private File configFile;
    private FileConfiguration config;

    /**
     * Creates the class that plugin.yml names as main, with the data folder pluginsFolder/NAME,
     * and enables it.
     */
    public static JavaPlugin load(File pluginsFolder) throws ReflectiveOperationException {
        YamlConfiguration description = read("/plugin.yml");
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getString("main")).getDeclaredConstructor().newInstance();
        plugin.configFile = new File(new File(pluginsFolder, description.getString("name")), "config.yml");
        for (String name : description.getConfigurationSection("commands").getKeys(false)) {
            // Starts with no executor, unlike Bukkit, where a plugin's command defaults to the
            // plugin as executor.
            plugin.commands.put(name, new PluginCommand());
        }
        plugin.onEnable();
        return plugin;
    }

    private static YamlConfiguration read(String resource) {
        return YamlConfiguration.loadConfiguration(new InputStreamReader(JavaPlugin.class.getResourceAsStream(resource), StandardCharsets.UTF_8));
    }

    public void onEnable() {
    }

    /**
     * The data folder's config.yml, with the bundled config.yml as its defaults.
     */
    public FileConfiguration getConfig() {
        if (config == null) {
            YamlConfiguration yaml = YamlConfiguration.loadConfiguration(configFile);
            yaml.setDefaults(read("/config.yml"));
            config = new FileConfiguration(yaml);
        }
        return config;
    }

    public void saveConfig() {
        try {
            configFile.getParentFile().mkdirs();
            getConfig().save(configFile);
        } catch (IOException e) {
            // Bukkit logs a failed save instead; this stub rethrows it unchecked.
            throw new UncheckedIOException(e);
        }
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }
}
