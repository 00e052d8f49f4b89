// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.plugin.PluginManager;
import standin.StandInServer;

public final class Bukkit {

    /**
     * Each new StandInServer overwrites this, whereas Bukkit's setServer throws once a server is
     * set.
     */
    public static StandInServer server;

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }
}
