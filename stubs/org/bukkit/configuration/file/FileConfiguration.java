// Stand-in for Bukkit's FileConfiguration: a configuration saved to a file, with a header on top.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
    private final Options options = new Options();

    public class Options {
        String header;

        public Options header(String header) {
            this.header = header;
            return this;
        }
    }

    public Options options() {
        return options;
    }

    public abstract void save(File file) throws IOException;
}
