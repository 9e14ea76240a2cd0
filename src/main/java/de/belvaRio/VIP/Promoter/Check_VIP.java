/*
 * Listens for player joins. When the joining name is listed under the VIPs section of memory.yml,
 * it hands the player to the plugin's memory object through vip_check.
 */
package de.belvaRio.VIP.Promoter;

import de.belvaRio.VIP.VIP;

import java.io.File;
import java.util.Set;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Check_VIP implements Listener {
    public VIP plugin;
    public Check_VIP(VIP plugin){
        this.plugin = plugin;
        // Registering here means creating one instance starts listening; a second instance would
        // handle each join twice.
        this.plugin.getServer().getPluginManager().registerEvents(this, plugin);
    }
    @EventHandler(priority= EventPriority.LOWEST)
    public void onPlayerJoin(PlayerJoinEvent event) {
        // Reread from disk on every join, so changes made elsewhere count at once; names match
        // exactly, case included.
        File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
        FileConfiguration memoryConfig = YamlConfiguration.loadConfiguration(memoryFile);
        Set<String> vips = memoryConfig.getConfigurationSection("VIPs").getKeys(false);
        Player target = event.getPlayer();
        if(vips.contains(target.getName())){
            plugin.memory.vip_check(target);
        }
    }
}
