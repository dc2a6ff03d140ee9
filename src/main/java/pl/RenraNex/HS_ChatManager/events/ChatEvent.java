/*
 * Combines the chat-off block and a per-player cooldown in one listener. When ChatCommand's shared
 * state is "off", every sender is blocked and no permission lets anyone through. Otherwise the
 * cooldown applies, read from the hscode.chat.antyspam keys, and the server name comes from
 * messages.servername.
 */
package pl.RenraNex.HS_ChatManager.events;

import static pl.RenraNex.HS_ChatManager.Plugin.config;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import pl.RenraNex.HS_ChatManager.commands.ChatCommand;

public class ChatEvent implements Listener {

    private ConcurrentHashMap<String, Long> cooldowns = new ConcurrentHashMap<>();

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        // Checked first, so messages blocked by chat-off never record a cooldown time.
        if (ChatCommand.chat.equalsIgnoreCase("off")) {
            event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("messages.servername") + "&c&lChat turned off by " + ChatCommand.admin));
            event.setCancelled(true);
            return;
        }

        if (config.getBoolean("hscode.chat.antyspam.enable")) {
            //antyspam cooldown check
            if (cooldowns.containsKey(event.getPlayer().getName())) {
                // Same whole-second arithmetic as the settings-based listener: a last send at 5000
                // ms with 2 seconds, checked at 6200 ms, gives 5 + 2 - 6 = 1.
                long cooldown = (cooldowns.get(event.getPlayer().getName()) / 1000) + config.getInt("hscode.chat.antyspam.seconds") - (System.currentTimeMillis() / 1000);
                if (cooldown > 0) {
                    // This text is not passed through translateAlternateColorCodes, so any '&'
                    // codes in the configured name appear literally.
                    event.getPlayer().sendMessage(config.getString("messages.servername") + " AntySpam - Next message send " + cooldown + " seconds!");
                    event.setCancelled(true);
                    return;
                }
            }
            cooldowns.put(event.getPlayer().getName(), System.currentTimeMillis());
            event.setCancelled(false);
        }
        // Clears any cancellation set by an earlier listener whenever the message passes both
        // checks.
        event.setCancelled(false);
    }
}
