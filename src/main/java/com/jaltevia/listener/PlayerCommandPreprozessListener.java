/*
 * Cancels a player's command before it runs when its text matches an entry of the config's blocked
 * list, unless the player holds the bypass permission named in the config. Matching lowercases
 * both sides and also tries the command without a namespace prefix.
 */
package com.jaltevia.listener;

import com.jaltevia.util.EasyJalteViaManager;

import java.util.ArrayList;
import java.util.Locale;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerCommandPreprozessListener implements Listener {

    @EventHandler
    public void on(PlayerCommandPreprocessEvent event) {
        Player player = event.getPlayer();
        // Only the first slash is dropped, leaving e.g. 'gamemode creative' to match against.
        String message = event.getMessage().replaceFirst("/", "");
        ArrayList<String> list = (ArrayList<String>)EasyJalteViaManager.getInstance().cfg.getStringList("BlockedCommandsList");

        if (isBlocked(list, message)) {

            if (!player.hasPermission(EasyJalteViaManager.getInstance().getUseBlockedCommandPermission())) {
                event.setCancelled(true);
            }
        }
    }

    private boolean isBlocked(ArrayList<String> list, String message) {
        String normalized = message.trim().toLowerCase(Locale.ROOT);
        String label = normalized.split("\\s+", 2)[0];
        String baseLabel = label.substring(label.indexOf(':') + 1);
        // Strips a namespace only when the colon lies inside the label: 'minecraft:tp x' becomes
        // 'tp x', while in 'tp a:b' the colon is at index 4, past the label's length 2, so the
        // text stays whole.
        String baseMessage = normalized.substring(normalized.indexOf(':') >= 0 && normalized.indexOf(':') < label.length() ? normalized.indexOf(':') + 1 : 0);

        for (String entry : list) {
            if (entry == null) {
                continue;
            }
            String blocked = entry.trim().toLowerCase(Locale.ROOT);
            if (blocked.isEmpty()) {
                continue;
            }
            // An entry matches the whole text, the label with or without namespace, or a leading
            // run of words, so 'gamemode creative' blocks 'gamemode creative me' but 'gamemode'
            // does not block 'gamemodes'.
            if (blocked.equals(normalized) || blocked.equals(label) || blocked.equals(baseLabel)
                    || normalized.startsWith(blocked + " ") || baseMessage.equals(blocked) || baseMessage.startsWith(blocked + " ")) {
                return true;
            }
        }
        return false;
    }
}
