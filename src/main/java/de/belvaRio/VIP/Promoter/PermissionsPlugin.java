/*
 * Detects which supported permission plugin is enabled by trying four names in a fixed order and
 * keeping the first match as a label in PermissionsSystem. It reports the result on the console
 * using texts from Messages, so Messages must be loaded first. With no match, it disables this
 * plugin.
 */
package de.belvaRio.VIP.Promoter;

import de.belvaRio.VIP.VIP;

import org.bukkit.plugin.PluginManager;

public class PermissionsPlugin {
    public VIP plugin;
    public String PermissionsSystem;
    public PermissionsPlugin(VIP plugin){
        this.plugin = plugin;
        loadPermissionsSystem();
    }
    public void loadPermissionsSystem(){
        PluginManager pm = plugin.getServer().getPluginManager();
        // If several are enabled, the earliest check wins and the rest are ignored.
        if (pm.isPluginEnabled("GroupManager")){
            PermissionsSystem = "EssentialsGroupManager";
            // replaceAll reads the placeholder as a regex, but its angle brackets are not special,
            // so the tag matches literally.
            System.out.println(plugin.Messages.permissionsPluginFound.replaceAll("<PermissionsPlugin>", PermissionsSystem));
        }else if (pm.isPluginEnabled("PermissionsEx")){
            PermissionsSystem = "PermissionsEx";
            System.out.println(plugin.Messages.permissionsPluginFound.replaceAll("<PermissionsPlugin>", PermissionsSystem));
        }else if (pm.isPluginEnabled("bPermissions")){
            PermissionsSystem = "bPermissions";
            System.out.println(plugin.Messages.permissionsPluginFound.replaceAll("<PermissionsPlugin>", PermissionsSystem));
        }else if (pm.isPluginEnabled("PermissionsBukkit")){
            PermissionsSystem = "PermissionsBukkit";
            System.out.println(plugin.Messages.permissionsPluginFound.replaceAll("<PermissionsPlugin>", PermissionsSystem));
        }else {
            // PermissionsSystem stays null on this path.
            System.out.println(plugin.Messages.noPermissionsSystem);
            pm.disablePlugin(plugin);
        }
    }
}
