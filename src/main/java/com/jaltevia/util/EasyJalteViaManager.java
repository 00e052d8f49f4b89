/*
 * Singleton that owns the plugin's YAML config. It creates the folder and file with a default
 * prefix, two permission names and an empty blocked list, and reads and edits that list for the
 * command and the listener. The three string getters reload the file from disk before reading, and
 * each list change saves and then reloads it. The cfg field is public and the listener reads the
 * list from it directly.
 */
package com.jaltevia.util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class EasyJalteViaManager {

    /**
     * Created when the class loads, so cfg below is read before createFiles runs and holds no keys
     * on first start.
     */
    private static EasyJalteViaManager instance = new EasyJalteViaManager();

    /**
     * Paths are relative to the server's working directory, not taken from the plugin's data
     * folder.
     */
    public File file = new File("plugins/EasyJalteVia");
    public File config = new File("plugins/EasyJalteVia/config.yml");
    public FileConfiguration cfg = YamlConfiguration.loadConfiguration(config);

    public void createFiles() {

        if (!file.exists()) {
            file.mkdirs();
        }

        if (!config.exists()) {
            try {
                config.createNewFile();
                cfg.set("Prefix", "&cEasyJalteVia &8| &7");
                cfg.set("JalteViaPermission", "jaltevia.cmd");
                cfg.set("UseBlockedCommandsPermission", "jaltevia.use");
                cfg.set("BlockedCommandsList", new ArrayList<String>());
                // save writes the defaults and then reloads them, so cfg matches the file.
                save();
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
    }

    public void save() {
        try {
            cfg.save(config);
            cfg = YamlConfiguration.loadConfiguration(config);
        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    public void reload() {
        cfg = YamlConfiguration.loadConfiguration(config);
    }

    public void addCommand(Player player, String command) {
        ArrayList<String> list = (ArrayList<String>)cfg.getStringList("BlockedCommandsList");

        // The duplicate check is exact and case-sensitive, while the listener compares lowercase,
        // so 'Stop' and 'stop' can both be stored and both block 'stop'.
        if (list.contains(command)) {
            player.sendMessage(getPrefix() + "§7Dieser Befehl ist §cbereits §7in der Liste.");
            return;
        }

        list.add(command);
        cfg.set("BlockedCommandsList", list);
        save();
        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10.f, 10.f);
        player.sendMessage(getPrefix() + "§7Der Befehl§8(§a/"+ command + "§8) §7wurde §aerfolgreich §7zur Liste hinzugefügt.");
    }

    public void removeCommand(Player player, String command) {
        ArrayList<String> list = (ArrayList<String>)cfg.getStringList("BlockedCommandsList");

        if (!list.contains(command)) {
            player.sendMessage(getPrefix() + "§7Dieser Befehl ist §cnicht §7in der Liste.");
            return;
        }

        // Removes the first exact match only; a differently cased entry stays in the list.
        list.remove(command);
        cfg.set("BlockedCommandsList", list);
        save();
        player.playSound(player.getLocation(), Sound.ENTITY_PLAYER_LEVELUP, 10.f, 10.f);
        player.sendMessage(getPrefix() + "§7Der Befehl§8(§a/" + command + "§8) §7wurde §aerfolgreich §7von der Liste entfernt.");
    }

    public void getCommandList(Player player) {
        ArrayList<String> list = (ArrayList<String>)cfg.getStringList("BlockedCommandsList");

        if (list.isEmpty()) {
            player.sendMessage(getPrefix() + "§7Derzeit sind §ckeine §7Befehle in der Liste.");
            return;
        }

        player.sendMessage("§8§m---------------------");
        player.sendMessage("");
        player.sendMessage("§2§lBlockierte Befehle");
        player.sendMessage("");
        for (int i = 0; i < list.size(); i++) {
            player.sendMessage("  §8-> §e/" + list.get(i));
        }
        player.sendMessage("");
        player.sendMessage("§8§m---------------------");
        save();
    }

    public String getPrefix() {
        reload();
        // Turns '&' colour codes into section signs, e.g. '&cEasyJalteVia &8| &7' becomes
        // '§cEasyJalteVia §8| §7'.
        return cfg.get("Prefix").toString().replaceAll("&", "§");
    }

    public String getCommandPermission() {
        reload();
        return cfg.getString("JalteViaPermission");
    }

    public String getUseBlockedCommandPermission() {
        reload();
        return cfg.getString("UseBlockedCommandsPermission");
    }

    public static EasyJalteViaManager getInstance() {
        return instance;
    }
}
