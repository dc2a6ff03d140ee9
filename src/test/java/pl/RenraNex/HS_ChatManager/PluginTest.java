/*
 * Exercises the chat plugin end to end by feeding console lines to a Server built over a temporary
 * plugins folder and checking what players and the console were sent. Each test gets a fresh
 * Server from start(), so plugin.yml is read and the plugin enabled again every time. run() clears
 * the shared output buffer, handles its lines in order and returns only their printed text, so
 * setup lines can be run first and their output ignored. Tests cover turning chat off and on,
 * clearing it, permission refusals, the spam delay and how config.yml is written and reread.
 */
package pl.RenraNex.HS_ChatManager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs each job through the stand-in server, which loads plugin.yml and enables the plugin.
 */
class PluginTest {
    /**
     * Expected start of every plugin message: the configured servername '&8[&6Chat&8]' with '&'
     * turned into '§', then further format codes; each message adds its own colour codes after it.
     */
    private static final String PREFIX = "§8[§6Chat§8] §2§l- §c§l";

    @TempDir
    File plugins;
    /**
     * Collects everything the server prints, as "[NAME] message" lines; UTF-8 on both ends keeps
     * the '§' characters intact.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // Also called again by the config test to mimic a restart, so the new plugin instance
        // rereads the edited config.yml from the same temporary folder.
        server = new Server(plugins, new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    /**
     * Runs console lines and returns what was printed for them.
     */
    private String run(String... lines) throws Exception {
        // Drops earlier output so the returned text belongs only to these lines.
        out.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    @Test
    void chatOffBlocksPlayersWithoutIgnore() throws Exception {
        // Mod holds hscode.ignore, which is why his message is still delivered to Anna while chat
        // is off.
        run("chat on", "join Anna", "join Mod hscode.chat hscode.chat.off hscode.ignore");
        assertTrue(run("Mod: /chat off").contains("[Anna] " + PREFIX + "§c§lAdmin Mod turn off chat!"));
        assertEquals("[Anna] " + PREFIX + "§c§lChat turned off by Mod\n", run("Anna: hello"));
        assertTrue(run("Mod: still here").contains("[Anna] <Mod> still here"));
    }

    @Test
    void chatOnLetsChatPassAgain() throws Exception {
        run("chat off", "join Anna", "join Mod hscode.chat hscode.chat.on");
        assertTrue(run("Mod: /chat on").contains("[Anna] " + PREFIX + "§a§lAdmin Mod turn on chat!"));
        assertTrue(run("Anna: hello").contains("[Mod] <Anna> hello"));
    }

    @Test
    void chatClearSendsBlankLinesThenNotice() throws Exception {
        run("join Anna");
        // Each blank line is the player prefix "[Anna] " plus a one-space message, sent 100 times
        // before the notice naming the console as sender.
        assertEquals("[Anna]  \n".repeat(100) + "[Anna] " + PREFIX + "§a§lAdmin console clear chat!\n", run("chat cc"));
    }

    @Test
    void refusalsLeaveChatAsItWas() throws Exception {
        run("chat on", "join Anna", "join Helper hscode.chat");
        // Anna lacks hscode.chat itself, so her refusal names that permission; Helper has it but
        // not the per-subcommand permissions, so he gets the plain refusal.
        assertEquals("[Anna] " + PREFIX + "§c§lYou don't have permission (hscode.chat)\n", run("Anna: /chat off"));
        String denied = "[Helper] " + PREFIX + "§c§lYou don't have permission\n";
        assertEquals(denied, run("Helper: /chat off"));
        assertEquals(denied, run("Helper: /chat on"));
        assertEquals(denied, run("Helper: /chat clean"));
        String usage = "[Helper] " + PREFIX + "§c§lCommand usage /chat (clean, off, on)\n";
        assertEquals(usage, run("Helper: /chat"));
        assertEquals(usage, run("Helper: /chat mute"));
        assertTrue(run("Anna: hello").contains("<Anna> hello"));
    }

    @Test
    void antySpamHoldsBackOnlyTheSender() throws Exception {
        run("chat on", "join Anna", "join Bob", "Anna: one");
        // Interval is 3 in the default config; the regex accepts 2 or 3 because the wait left
        // depends on how much time passed between the two messages.
        assertTrue(run("Anna: two").matches("\\[Anna] .*AntySpam - Next message send [23] seconds!\n"));
        assertTrue(run("Bob: three").contains("<Bob> three"));
    }

    @Test
    void configIsWrittenAndEditedValuesSurviveRestart() throws Exception {
        Path config = plugins.toPath().resolve("HS_ChatManager/config.yml");
        assertTrue(Files.readString(config).contains("interval: 3"));
        // Leaves only the antyspam switch in the file; the final assertion expects saving to fill
        // the missing defaults, such as servername, back in.
        Files.writeString(config, "settings:\n  antyspam:\n    enable: false\n");
        start();
        run("chat on", "join Anna");
        assertTrue(run("Anna: one", "Anna: two").contains("<Anna> two"));
        assertTrue(Files.readString(config).contains("servername: '&8[&6Chat&8]'"));
    }
}
