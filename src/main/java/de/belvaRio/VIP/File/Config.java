/*
 * Keeps the plugin's main settings, two group names and three switches, in public fields that
 * start with built-in defaults. On construction it looks for config.yml in the plugin's data
 * folder. If the file is absent, it writes the defaults there; otherwise it overwrites the fields
 * with the stored values. Other code reads the fields directly after construction.
 */
package de.belvaRio.VIP.File;

import de.belvaRio.VIP.VIP;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {
    public VIP plugin;
    public Config(VIP plugin){
        this.plugin = plugin;
        // Field initializers run before this constructor body, so the key and default fields below
        // are already set when loadConfig uses them.
        loadConfig();
    }
    /**
     * Keys in config.yml; each matching field below keeps its default until an existing file
     * replaces it.
     */
    public String vip_groupname_path = "VIP GroupName";
    public String normal_groupname_path = "Normal GroupName";
    public String vip_add_one_day_more_path = "add one day more";
    public String notify_on_update_path = "Notify when an update is available";
    public String on_join_remaining_path= "onVIPJoin notify remaining";
    public String vip_groupname = "VIP";
    public String normal_groupname = "User";
    public boolean vip_add_one_day_more = true;
    public boolean notify_on_update = true;
    public boolean on_join_remaining = true;
    public void loadConfig(){
        File configFile = new File(plugin.getDataFolder(), "config.yml");
        // Bukkit returns an empty configuration when the file is missing, so the exists check
        // below, not this result, decides between writing and reading.
        FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
        //If file doesn't exist.
        if (!configFile.exists()){
        //Load values from above
            config.options()
                    .header("[VIP] Plugin by exampleauthor [ http://dev.bukkit.org/server-mods/vip-exampleauthor/ ]");
            config.set(vip_groupname_path, vip_groupname);
            config.set(normal_groupname_path, normal_groupname);
            config.set(vip_add_one_day_more_path, vip_add_one_day_more);
            config.set(notify_on_update_path, notify_on_update);
            config.set(on_join_remaining_path, on_join_remaining);

        //Save
            try {
                config.save(configFile);
                System.out.println("[VIP] Successfully created config.yml.");
            } catch (IOException e) {
                System.out.println("[VIP] Can't create config file, see info below:");
                e.printStackTrace();
            }
        }else{
        //Loading saved values to program
            vip_groupname = config.getString(vip_groupname_path);
            normal_groupname = config.getString(normal_groupname_path);
            vip_add_one_day_more = config.getBoolean(vip_add_one_day_more_path);
            notify_on_update = config.getBoolean(notify_on_update_path);
            on_join_remaining = config.getBoolean(on_join_remaining_path);
        }
    }
}
