/*
 * Runs the EasyJalteVia plugin through StandInServer: each test enables it from the test class
 * path and has Player objects type command lines whose messages and sound markers are captured as
 * text. The assertions fix the German replies, the saved config.yml, who may use /ecb, and which
 * typed commands are swallowed. The config file on disk outlives each test, so start deletes it
 * first.
 */
package com.jaltevia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

class EasyJalteViaTest {

    static final Path CONFIG = Path.of("plugins/EasyJalteVia/config.yml");
    static final String ADMIN = "jaltevia.cmd";
    /**
     * Ends in a newline because Player.sendMessage prints each message with println.
     */
    static final String UNKNOWN = "Unknown command. Type \"/help\" for help.\n";
    StandInServer server;

    @BeforeEach
    void start() throws Exception {
        Files.deleteIfExists(CONFIG);
        server = new StandInServer();
        // Registers the commands from plugin.yml and runs onEnable; type needs both done first, or
        // the command lookup and executor are missing.
        server.enable(getClass().getClassLoader());
    }

    /**
     * Splits permissions on spaces, so ADMIN + " jaltevia.use" grants two; every line shares one
     * buffer, so the result is all their output in order.
     */
    String type(String permissions, String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Player player = new Player(new PrintStream(out, true, UTF_8), List.of(permissions.split(" ")));
        for (String line : lines) {
            server.type(player, line);
        }
        return out.toString(UTF_8);
    }

    @Test
    void enable() throws Exception {
        assertTrue(type(ADMIN, "/easycommandblocker").contains("Hilfe"));
        assertTrue(Files.readString(CONFIG).startsWith("Prefix: '&cEasyJalteVia &8| &7'\nJalteViaPermission: jaltevia.cmd\n"));
        // A fresh enable over an edited file must keep that file rather than restore the defaults.
        Files.writeString(CONFIG, "Prefix: x\n");
        new StandInServer().enable(getClass().getClassLoader());
        assertEquals("Prefix: x\n", Files.readString(CONFIG));
    }

    @Test
    void help() throws Exception {
        // Two occurrences of Hilfe in total give 3 parts.
        assertEquals(3, type(ADMIN, "/ecb", "/ecb foo").split("Hilfe").length);
    }

    @Test
    void add() throws Exception {
        String out = type(ADMIN, "/ecb add op", "/ecb add op");
        assertTrue(out.startsWith("[Sound ENTITY_PLAYER_LEVELUP]\n§cEasyJalteVia §8| §7§7Der Befehl§8(§a/op") && out.contains("§cbereits"));
        // Two adds still store op only once.
        assertTrue(Files.readString(CONFIG).endsWith("BlockedCommandsList: [op]\n"));
    }

    @Test
    void remove() throws Exception {
        type(ADMIN, "/ecb add op");
        String out = type(ADMIN, "/ecb remove op", "/ecb remove op");
        assertTrue(out.startsWith("[Sound ENTITY_PLAYER_LEVELUP]\n") && out.contains("entfernt") && out.contains("§cnicht"));
        assertTrue(Files.readString(CONFIG).endsWith("BlockedCommandsList: []\n"));
    }

    @Test
    void list() throws Exception {
        // The first list sees an empty list; the last must show op before kill, the order they
        // were added.
        String out = type(ADMIN, "/ecb list", "/ecb add op", "/ecb add kill", "/ecb list");
        assertTrue(out.contains("§ckeine") && out.contains("§e/op\n  §8-> §e/kill\n"));
    }

    @Test
    void adminPermission() throws Exception {
        // A player without jaltevia.cmd gets neither help, nor usage, nor an error for /ecb.
        assertEquals("", type("jaltevia.use", "/ecb", "/ecb add op"));
        CommandSender console = new CommandSender() {
            public void sendMessage(String message) {
            }

            public boolean hasPermission(String name) {
                return true;
            }
        };
        // Passing a null Command shows that list runs without it; this sender holds every
        // permission and discards its messages.
        assertTrue(server.commands.get("ecb").executor.onCommand(console, null, "ecb", new String[] {"list"}));
    }

    @Test
    void wrongUse() throws Exception {
        String usage = "§cBenutzung: §e/ecb add|remove (befehl) §8| §e/ecb list\n";
        assertEquals(usage + usage, type(ADMIN, "/ecb add", "/ecb remove a b"));
    }

    @Test
    void blocking() throws Exception {
        type(ADMIN, "/ecb add op");
        // Only one of these four lines may produce output, and it must be the unknown-command
        // text.
        assertEquals(UNKNOWN, type(ADMIN, "/OP", "/op Steve", "/minecraft:op", "/ops"));
        assertEquals(UNKNOWN, type("jaltevia.use", "/op"));
    }

    @Test
    void settings() throws Exception {
        type(ADMIN, "/ecb add op");
        // Turns the value jaltevia.cmd into server.cmd, while the key JalteViaPermission keeps its
        // capitals because replace is case-sensitive.
        Files.writeString(CONFIG, Files.readString(CONFIG).replace("&cEasyJalteVia", "&aServer").replace("jaltevia", "server"));
        // Nothing is enabled again, so the plugin must reread the edited file.
        assertEquals("", type(ADMIN + " jaltevia.use", "/ecb", "/op"));
        assertEquals("§aServer §8| §7§7Dieser Befehl ist §cbereits §7in der Liste.\n" + UNKNOWN, type("server.cmd server.use", "/ecb add op", "/op"));
    }
}
