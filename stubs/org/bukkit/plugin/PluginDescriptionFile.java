// Stand-in for Bukkit's PluginDescriptionFile: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    private final Map<?, ?> description;

    /**
     * Unlike Bukkit, missing required keys fail only in their getters.
     */
    public PluginDescriptionFile(InputStream in) {
        description = new Yaml().load(in);
    }

    public String getName() {
        return description.get("name").toString();
    }

    public String getMain() {
        return description.get("main").toString();
    }

    public String getVersion() {
        return description.get("version").toString();
    }

    public Map<?, ?> getCommands() {
        return (Map<?, ?>) description.get("commands");
    }
}
