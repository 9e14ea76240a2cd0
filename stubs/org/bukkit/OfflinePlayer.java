// Stand-in for Bukkit's OfflinePlayer: a player the server knows by name, online or not.
package org.bukkit;

public interface OfflinePlayer {
    String getName();

    boolean hasPlayedBefore();

    boolean isOnline();
}
