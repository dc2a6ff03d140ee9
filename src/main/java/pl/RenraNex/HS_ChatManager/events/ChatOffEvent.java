/*
 * Cancels chat messages while the chat command has set the shared state to "off", and tells the
 * sender which admin turned chat off. Players holding hscode.ignore can still talk.
 */
package pl.RenraNex.HS_ChatManager.events;

import static pl.RenraNex.HS_ChatManager.Plugin.config;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import pl.RenraNex.HS_ChatManager.commands.ChatCommand;

public class ChatOffEvent implements Listener {

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        // Only the literal "off" blocks; both the initial empty value and "on" let messages
        // through.
        if (ChatCommand.chat.equalsIgnoreCase("off")) {
            //permission for ignore off chat for admins
            if (event.getPlayer().hasPermission("hscode.ignore")) {
                // Leaves the event as the anti-spam listener set it.
                return;
            } else {
                // Only the sender is notified; no other player is told that a message was dropped.
                event.setCancelled(true);
                event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("settings.servername") + " &2&l- &c&l&c&lChat turned off by " + ChatCommand.admin));
            }
        }
    }
}
