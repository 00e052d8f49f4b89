/*
 * Bukkit plugin entry point: on enable it stores itself in a static field, creates the config
 * folder and file if needed, then binds the blocker command to its executor and registers the
 * command-preprocess listener.
 */
package com.jaltevia;

import com.jaltevia.command.EasyJalteViaCommand;
import com.jaltevia.listener.PlayerCommandPreprozessListener;
import com.jaltevia.util.EasyJalteViaManager;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class EasyJalteVia extends JavaPlugin {

    private static EasyJalteVia instance;

    @Override
    public void onEnable() {
        instance = this;

        // Runs before the listener is registered, so on first start the default keys are written
        // and reloaded before any command is checked.
        EasyJalteViaManager.getInstance().createFiles();
        getCommand("easycommandblocker").setExecutor(new EasyJalteViaCommand());
        Bukkit.getPluginManager().registerEvents(new PlayerCommandPreprozessListener(), this);
    }

    public static EasyJalteVia getInstance() {
        return instance;
    }
}
