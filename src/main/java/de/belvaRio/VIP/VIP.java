/*
 * Bukkit plugin entry point that, when enabled, builds each helper object with a reference back to
 * this plugin, stores it in a public field, and then starts metrics reporting.
 */
package de.belvaRio.VIP;

import de.belvaRio.VIP.File.Config;
import de.belvaRio.VIP.File.Messages;
import de.belvaRio.VIP.File.memory;
import de.belvaRio.VIP.Promoter.Check_VIP;
import de.belvaRio.VIP.Promoter.PermissionsPlugin;
import de.belvaRio.VIP.Promoter.VIP_Manager;

import java.io.IOException;

import org.bukkit.plugin.java.JavaPlugin;

public class VIP extends JavaPlugin{

	// Classes
	public Check_VIP Check_VIP;
	public Commands Commands;
	public Config Config;
	public memory memory;
	public Messages Messages;
	public Update Update;
	public VIP_Manager VIP_Manager;
	public PermissionsPlugin PermissionsPlugin;
	
	public void onEnable() {
		register();
		startMetrics();
	}
	
	public void onDisable() {
		
	}
	
	/**
	 * Each call replaces every helper with a fresh instance; onEnable calls it once, before
	 * metrics start.
	 */
	public void register(){
		Check_VIP = new Check_VIP(this);
		Commands = new Commands(this);
		Config = new Config(this);
		memory = new memory(this);
		Messages = new Messages(this);
		Update = new Update(this);
		VIP_Manager = new VIP_Manager(this);
		PermissionsPlugin = new PermissionsPlugin(this);
	}
	
	public void startMetrics() {
		try {
			 
		    //Starts the metrics bit
		    Metrics metrics = new Metrics(this); //Sets instance of Metrics to the Metrics of your plugin
		    metrics.start(); //Starts metrics
		} catch (IOException e) {
		    // A metrics failure is only printed to standard output, so enabling still completes
		    // normally.
		    System.out.println("[VIP] Connection failed to metrics!");
			
		}
	}
}
