/*
 * Handles the chat command. With exactly one argument, it switches a shared chat state off or on,
 * or clears chat by flooding every online player with blank lines. Each action needs its own
 * permission on top of the base hscode.chat permission. The on/off state and the name of the
 * sender who last changed it live in public static fields. The chat listeners read those fields to
 * decide whether to cancel messages. Every branch returns true, so the server never prints its own
 * usage text; bad input gets the plugin's usage message instead.
 */
package pl.RenraNex.HS_ChatManager.commands;

import static pl.RenraNex.HS_ChatManager.Plugin.config;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ChatCommand implements CommandExecutor {
    /**
     * Holds "off", "on", or "" until someone first toggles chat. Listeners test only for "off", so
     * the empty start value lets chat through.
     */
    public static String chat = "";
    /**
     * Name of the sender who last ran off or on; it is shown to players whose messages are
     * blocked.
     */
    public static String admin = "";

    @Override
    public boolean onCommand(CommandSender sender, Command command, String alias, String[] args) {
        //permissions
        if (sender.hasPermission("hscode.chat")) {
            // Any other argument count, or a single argument matching no subcommand, falls through
            // to the usage message below.
            if (args.length == 1) {
                // equalsIgnoreCase accepts any casing, so "OFF" and "Off" behave like "off".
                if (args[0].equalsIgnoreCase("off")) {
                    if (sender.hasPermission("hscode.chat.off")) {
                        chat = "off";
                        admin = sender.getName();
                        // Every broadcast starts with the configured server name, and
                        // translateAlternateColorCodes turns the '&' codes into color codes.
                        for (Player player : Bukkit.getOnlinePlayers())
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("settings.servername") + " &2&l- &c&l&c&lAdmin " + admin + " turn off chat!"));
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("settings.servername") + " &2&l- &c&l&c&lYou don't have permission"));
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("on")) {
                    if (sender.hasPermission("hscode.chat.on")) {
                        chat = "on";
                        admin = sender.getName();
                        for (Player player : Bukkit.getOnlinePlayers())
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("settings.servername") + " &2&l- &c&l&a&lAdmin " + admin + " turn on chat!"));
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("settings.servername") + " &2&l- &c&l&c&lYou don't have permission"));
                        return true;
                    }
                } else if (args[0].equalsIgnoreCase("clear") || args[0].equalsIgnoreCase("cc") || args[0].equalsIgnoreCase("clean")) {
                    if (sender.hasPermission("hscode.chat.clear")) {
                        for (Player player : Bukkit.getOnlinePlayers()) {
                            // 100 blank lines push earlier messages out of the visible chat
                            // window, so the notice that follows is the newest line.
                            for (int i = 0; i < 100; i++)
                                player.sendMessage(" ");
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("settings.servername") + " &2&l- &c&l&a&lAdmin " + sender.getName() + " clear chat!"));
                        }
                        return true;
                    } else {
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("settings.servername") + " &2&l- &c&l&c&lYou don't have permission"));
                        return true;
                    }
                }
            }
            // Reached with zero arguments, two or more arguments, or one argument that matches
            // none of the subcommands.
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("settings.servername") + " &2&l- &c&l&c&lCommand usage /chat (clean, off, on)"));
            return true;
        } else {
            sender.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("settings.servername") + " &2&l- &c&l&c&lYou don't have permission (hscode.chat)"));
            return true;
        }
    }
}
