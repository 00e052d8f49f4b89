// Bukkit API stand-in: prints what the player sees.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {

    private final PrintStream out;
    private final List<String> permissions;

    public Player(PrintStream out, List<String> permissions) {
        this.out = out;
        this.permissions = permissions;
    }

    public void sendMessage(String message) {
        out.println(message);
    }

    /**
     * Only exact names in the list count; Bukkit also applies op status and declared permission
     * defaults.
     */
    public boolean hasPermission(String name) {
        return permissions.contains(name);
    }

    public Location getLocation() {
        return new Location();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        out.println("[Sound " + sound + "]");
    }
}
