// Stand-in for Bukkit's OfflinePlayer: a player the server knows by name, online or not.
package org.bukkit;

import org.bukkit.entity.Player;

public interface OfflinePlayer {
    String getName();

    boolean hasPlayedBefore();

    boolean isOnline();

    /** The online player, or null. */
    Player getPlayer();
}
