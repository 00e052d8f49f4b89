// Bukkit API stand-in.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    public void onEnable() {
    }

    public PluginCommand getCommand(String name) {
        // No lowercasing and no owner check, unlike Bukkit.
        return Bukkit.server.commands.get(name);
    }
}
