// Stand-in for Bukkit's static access to the running server (stubs/, no Bukkit API jar is served here).
package org.bukkit;

public final class Bukkit {
    static Server server;

    public static OfflinePlayer getOfflinePlayer(String name) {
        return server.getOfflinePlayer(name);
    }
}
