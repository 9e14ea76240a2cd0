/*
 * Finds the newest published plugin version by reading the first line of a remote text resource
 * and comparing it with the version in the plugin description. A join listener, registered in the
 * constructor, runs checkVersion for operators or holders of vip.update when
 * Config.notify_on_update is set; that method speaks only when the versions differ. getVersion
 * serves /vip getversion and always reports both the installed and the latest version. Both
 * methods use an 8 second connect and 15 second read timeout, and write any IOException to
 * standard output with the latestVersionCheckFailed text.
 */
package de.belvaRio.VIP;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Update implements Listener{

	public VIP plugin;
	
	public Update(VIP plugin) {
		this.plugin = plugin;
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}
	
	
	/**
	 * LOWEST priority makes this handler one of the first to run for the join event.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onPlayerJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		if(plugin.Config.notify_on_update) {
			if(p.isOp() || p.hasPermission("vip.update")) {
				checkVersion(p);
			}
		}
	}
	
	public void checkVersion(Player player) {
		try{
		    URL url = new URL("http://vip-updates.example/Sonstiges/vip.html");
		     
		    URLConnection conn = url.openConnection();
		     
		    conn.setConnectTimeout(8000);
		     
		     
		    conn.setReadTimeout(15000);
		     
		 
		      // The request identifies itself with the plugin name and the installed version.
		      conn.setRequestProperty("User-agent", "VIP " + plugin.getDescription().getVersion());
		      InputStreamReader is = new InputStreamReader(conn.getInputStream());
		      BufferedReader br = new BufferedReader(is);
		      // Only the first line of the response is read, and the comparison below is exact
		      // string equality, so any difference counts as a newer version, not only a higher
		      // number.
		      String latestversion = br.readLine();
		      
           // A response with no lines gives null here, and then no message is sent.
           if(latestversion != null) {
        	   if(!latestversion.equals(plugin.getDescription().getVersion())) {
        		   player.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.newerVersionAvailable.replaceAll("&", "§"));
        		   // The same notice is also printed to the server console.
        		   System.out.println(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.newerVersionAvailable.replaceAll("&", "§"));
        	   } 
           }
           
            conn.getInputStream().close();
	    
	} catch(java.io.IOException e) {
        System.out.println(plugin.Messages.latestVersionCheckFailed.replaceAll("&", "§") + e.getMessage());
		}		 
	}
	
	public void getVersion(CommandSender sender) {
	 
	  try{
	      
		    URL url = new URL("http://vip-updates.example/Sonstiges/vip.html");
		     
		    URLConnection conn = url.openConnection();
		     
		    conn.setConnectTimeout(8000);
		     
		     
		    conn.setReadTimeout(15000);
		     
		 
		      conn.setRequestProperty("User-agent", "VIP " + plugin.getDescription().getVersion());
		      InputStreamReader is = new InputStreamReader(conn.getInputStream());
		      BufferedReader br = new BufferedReader(is);
		      String latestversion = br.readLine();
		      boolean newversion;
		    	  
		    	  // Exact string comparison: installed "1.2" against remote "1.3" sets newversion,
		    	  // while equal strings lead to the allWell reply.
		    	  if(!latestversion.equals(plugin.getDescription().getVersion())) {
		    		  newversion = true;
		    	  } else {
		    		  newversion = false;
		    	  }
		    	  
           // The installed version is always reported first, whatever the result of the
           // comparison.
           sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.installedVersion.replaceAll("&", "§") + ChatColor.RED + plugin.getDescription().getVersion() + ChatColor.GOLD + ".");
           if(newversion) {
        	   sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.latestVersion.replaceAll("&", "§") + ChatColor.RED + latestversion + ChatColor.GOLD + ". " + plugin.Messages.pleaseUpdate.replaceAll("&", "§"));
        	   sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.newerVersionAvailable.replaceAll("&", "§"));
           } else {
        	   sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.latestVersion.replaceAll("&", "§") + ChatColor.RED + latestversion + ChatColor.GOLD + ". " + plugin.Messages.allWell.replaceAll("&", "§"));

           }
	    
	} catch(java.io.IOException e) {
        System.out.println(plugin.Messages.latestVersionCheckFailed.replaceAll("&", "§") + e.getMessage());
		}		 
	}
	
}
