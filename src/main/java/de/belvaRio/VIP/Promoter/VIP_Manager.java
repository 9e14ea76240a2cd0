/*
 * Moves an offline player between the configured VIP group and the normal group by sending console
 * commands through the server. The command syntax is chosen from the permissions system name held
 * on the plugin. The plugin instance given to the constructor supplies that name and both group
 * names. If the name matches none of the four compared values, no command is sent.
 */
package de.belvaRio.VIP.Promoter;

import de.belvaRio.VIP.VIP;

import org.bukkit.OfflinePlayer;

public class VIP_Manager {
    public VIP plugin;
    public VIP_Manager(VIP plugin){
        this.plugin = plugin;
    }
    /**
     * Puts the target into the VIP group. Each branch builds the command text from the player's
     * name and the configured group name, and runs it as the console sender.
     */
    public void addVIP(OfflinePlayer target){
        if (plugin.PermissionsPlugin.PermissionsSystem.equals("EssentialsGroupManager")){
            plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "manpromote " + target.getName() + " " + plugin.Config.vip_groupname);
        }else if (plugin.PermissionsPlugin.PermissionsSystem.equals("PermissionsEx")){
            plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "pex user " + target.getName() + " group set " + plugin.Config.vip_groupname);
        }else if (plugin.PermissionsPlugin.PermissionsSystem.equals("bPermissions")){
            // The next command names no player, so it relies on this one being sent just before
            // it.
            plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "user " + target.getName());
            plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "user setgroup " + plugin.Config.vip_groupname);
        }else if (plugin.PermissionsPlugin.PermissionsSystem.equals("PermissionsBukkit")){
            plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "permissions player setgroup " + target.getName() + " " + plugin.Config.vip_groupname);
        }
    }
    /**
     * Mirrors addVIP with the same four branches, but sets the normal group instead of the VIP
     * group.
     */
    public void removeVIP(OfflinePlayer target){
        if (plugin.PermissionsPlugin.PermissionsSystem.equals("EssentialsGroupManager")){
            plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "manpromote " + target.getName() + " " + plugin.Config.normal_groupname);
        }else if (plugin.PermissionsPlugin.PermissionsSystem.equals("PermissionsEx")){
            plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "pex user " + target.getName() + " group set " + plugin.Config.normal_groupname);
        }else if (plugin.PermissionsPlugin.PermissionsSystem.equals("bPermissions")){
            // Same two-step order as in addVIP: the player is named here, then the group is set
            // without naming the player.
            plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "user " + target.getName());
            plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "user setgroup " + plugin.Config.normal_groupname);
        }else if (plugin.PermissionsPlugin.PermissionsSystem.equals("PermissionsBukkit")){
            plugin.getServer().dispatchCommand(plugin.getServer().getConsoleSender(), "permissions player setgroup " + target.getName() + " " + plugin.Config.normal_groupname);
        }
    }
}
