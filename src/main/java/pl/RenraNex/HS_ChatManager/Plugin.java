/*
 * Sets up the chat manager when the plugin is enabled. It writes default config values to the
 * config file, then publishes the loaded configuration through a static field that the command and
 * both listeners read. After that it wires the chat command executor and registers two chat
 * listeners.
 */
package pl.RenraNex.HS_ChatManager;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import pl.RenraNex.HS_ChatManager.commands.ChatCommand;
import pl.RenraNex.HS_ChatManager.events.ChatAntySpamEvent;
import pl.RenraNex.HS_ChatManager.events.ChatOffEvent;

public class Plugin extends JavaPlugin {
    Logger logger = Bukkit.getLogger();
    /**
     * Null until onEnable assigns it, because Java leaves static object fields null by default.
     */
    public static FileConfiguration config;

    /**
     * Copies default configuration options and saves the config file
     */
    private void LoadConfiguration() {
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    //starts plugin
    @Override
    public void onEnable() {
        LoadConfiguration();
        // Assigned before the executor and listeners are registered, because they read this static
        // field whenever they run.
        config = getConfig();

        getCommand("chat").setExecutor(new ChatCommand());
        Bukkit.getServer().getPluginManager().registerEvents(new ChatAntySpamEvent(), this);
        Bukkit.getServer().getPluginManager().registerEvents(new ChatOffEvent(), this);
    }
}
