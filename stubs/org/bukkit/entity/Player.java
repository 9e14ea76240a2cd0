// Stand-in for Bukkit's Player: an online player who can type commands and be hurt.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender, OfflinePlayer {
    boolean isOp();

    void damage(double amount);
}
