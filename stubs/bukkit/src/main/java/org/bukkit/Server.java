// Stand-in for the Bukkit API: the server, which loads the plugin and reads console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final PrintStream out;
    private final JavaPlugin plugin;
    // The console holds every permission.
    private final CommandSender console = new CommandSender() {
        public boolean hasPermission(String permission) {
            return true;
        }

        public String getName() {
            return "console";
        }

        public void sendMessage(String message) {
            out.println("[console] " + message);
        }
    };

    public Server(File pluginsFolder, PrintStream out) throws Exception {
        this.out = out;
        Bukkit.server = this;
        plugin = JavaPlugin.load(pluginsFolder);
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            server.handle(line);
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * One console line: "join NAME [PERMISSION ...]", "NAME: TEXT" for an online player, or a
     * console command.
     */
    public void handle(String line) throws Exception {
        String[] words = line.trim().split("\\s+");
        int colon = line.indexOf(": ");
        if (words[0].equals("join") && words.length > 1) {
            players.put(words[1], new Player(words[1], Arrays.asList(words).subList(2, words.length), out));
        } else if (colon > 0 && players.containsKey(line.substring(0, colon))) {
            chat(players.get(line.substring(0, colon)), line.substring(colon + 2));
        } else {
            dispatch(console, line);
        }
    }

    private void chat(Player player, String text) throws Exception {
        if (text.startsWith("/")) {
            dispatch(player, text);
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
        // Called synchronously on the caller's thread, unlike Bukkit, which fires this event
        // asynchronously.
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            for (Player receiver : players.values()) {
                receiver.sendMessage("<" + player.getName() + "> " + event.getMessage());
            }
        }
    }

    private void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command");
        } else {
            // The boolean result is ignored; Bukkit sends the command's usage text when an
            // executor returns false.
            command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
