/*
 * Handles the blocker command for players only. It checks the permission named in the config,
 * shows help for no or unknown subcommands, and passes list, add and remove to the shared manager,
 * which stores changes in the config file.
 */
package com.jaltevia.command;

import com.jaltevia.util.EasyJalteViaManager;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class EasyJalteViaCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cDieser Befehl ist nur für Spieler.");
            return true;
        }

        Player player = (Player)sender;

        // The permission name is re-read from the config file on each call, and players without it
        // get no reply at all.
        if (!player.hasPermission(EasyJalteViaManager.getInstance().getCommandPermission())) {
            return true;
        }

        if (args.length == 0) {
            sendHelpMessage(player);
            return true;
        } else if (args.length > 0 && !args[0].equalsIgnoreCase("add") && !args[0].equalsIgnoreCase("remove") && !args[0].equalsIgnoreCase("list")) {
            sendHelpMessage(player);
            return true;
        }

        if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
            EasyJalteViaManager.getInstance().getCommandList(player);
            return true;
        }

        if (args.length == 2) {

            if (args[0].equalsIgnoreCase("add")) {
                EasyJalteViaManager.getInstance().addCommand(player, args[1]);
                return true;
            } else if (args[0].equalsIgnoreCase("remove")) {
                EasyJalteViaManager.getInstance().removeCommand(player, args[1]);
                return true;
            }
        }
        // Reached for list with extra words, or add/remove without exactly one name such as '/ecb
        // add'; returning false makes Bukkit show the command's usage text.
        return false;
    }

    public void sendHelpMessage(Player player) {
        player.sendMessage("§8§m-------------------");
        player.sendMessage("");
        player.sendMessage("§2§lEasyJalteVia Hilfe");
        player.sendMessage("");
        player.sendMessage("  §8-> §e/ecb add (befehl) §8| §7Füge Befehle zur blockierten Liste hinzu");
        player.sendMessage("  §8-> §e/ecb remove (befehl) §8| §7Entferne Befehle von der blockierten Liste");
        player.sendMessage("  §8-> §e/ecb list §8| §7Listet alle Befehle in der Liste auf");
        player.sendMessage("");
        player.sendMessage("§8§m-------------------");
    }
}
