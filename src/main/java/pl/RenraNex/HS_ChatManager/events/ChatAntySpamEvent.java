/*
 * Enforces a per-player cooldown between chat messages while settings.antyspam.enable is true.
 * Messages sent too soon are cancelled, and the sender is told how many seconds remain. A
 * concurrent map holds the last accepted send time for each player name, because the async chat
 * event can fire off the main thread.
 */
package pl.RenraNex.HS_ChatManager.events;

import static pl.RenraNex.HS_ChatManager.Plugin.config;

import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatAntySpamEvent implements Listener {

    /**
     * Keyed by player name; each value is the millisecond time of the last message that was let
     * through.
     */
    private ConcurrentHashMap<String, Long> cooldowns = new ConcurrentHashMap<>();

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        //if chat antyspam is enable
        if (config.getBoolean("settings.antyspam.enable")) {
            //check if player is in hashmap
            if (cooldowns.containsKey(event.getPlayer().getName())) {
                // Works in whole seconds: the last send time cut to seconds, plus the interval,
                // minus the current time cut to seconds. For example, a send at 10500 ms with
                // interval 3, checked at 12900 ms, gives 10 + 3 - 12 = 1 second left.
                long cooldown = (cooldowns.get(event.getPlayer().getName()) / 1000) + config.getInt("settings.antyspam.interval") - (System.currentTimeMillis() / 1000);
                if (cooldown > 0) {
                    event.setCancelled(true);
                    event.getPlayer().sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("settings.servername") + " &2&l- &c&lAntySpam - Next message send " + cooldown + " seconds!"));
                    return;
                }
            }
            // Reached only when a message is allowed, so blocked attempts do not restart the
            // cooldown.
            cooldowns.put(event.getPlayer().getName(), System.currentTimeMillis());
        }
    }
}
