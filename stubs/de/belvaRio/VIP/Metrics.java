// Stand-in for the MCStats Metrics class that VIP bundles: no statistics server can be reached here, so it sends nothing.
package de.belvaRio.VIP;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {

    public Metrics(JavaPlugin plugin) throws IOException {
    }

    /**
     * Always false; the MCStats Metrics returns true once it has started.
     */
    public boolean start() {
        return false;
    }
}
