// Minecraft server stand-in: enables each jar in plugins/, then a player types commands on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer {

    public final PluginManager pluginManager = new PluginManager();
    public final Map<String, PluginCommand> commands = new HashMap<>();

    public StandInServer() {
        Bukkit.server = this;
    }

    public static void main(String[] permissions) throws Exception {
        StandInServer server = new StandInServer();
        for (File jar : new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"))) {
            server.enable(new URLClassLoader(new URL[] {jar.toURI().toURL()}, StandInServer.class.getClassLoader()));
        }
        Player player = new Player(new PrintStream(System.out, true, StandardCharsets.UTF_8), List.of(permissions));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.startsWith("/")) {
                server.type(player, line);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void enable(ClassLoader loader) throws Exception {
        Map<String, Object> plugin = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, Object>>) plugin.get("commands")).forEach((name, entry) -> {
            PluginCommand command = new PluginCommand((String) entry.get("usage"));
            // Aliases must be a list here; Bukkit also accepts a single string or none.
            commands.put(name, command);
            ((List<String>) entry.get("aliases")).forEach(alias -> commands.put(alias, command));
        });
        ((JavaPlugin) loader.loadClass((String) plugin.get("main")).getDeclaredConstructor().newInstance()).onEnable();
    }

    public void type(Player player, String line) throws Exception {
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        String[] words = line.substring(1).split(" ");
        // Only bare labels are known here, so namespaced forms like /minecraft:op are unknown, and
        // no plugin.yml permission is checked before the executor, unlike Bukkit.
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            player.sendMessage("Unknown command. Type \"/help\" for help.");
        } else if (!command.executor.onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
            player.sendMessage(command.usage.replace("<command>", words[0]));
        }
    }
}
