// Stand-in for Bukkit's EventPriority.
package org.bukkit.event;

public enum EventPriority {
    /**
     * Only two of Bukkit's priorities; LOW, HIGH, HIGHEST and MONITOR are missing.
     */
    LOWEST, NORMAL
}
