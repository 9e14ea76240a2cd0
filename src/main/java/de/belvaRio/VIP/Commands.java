/*
 * Handles the /vip command and its subcommands: the constructor registers this object as the
 * command's executor, and onCommand compares the first argument against each subcommand name in
 * turn. Each matching branch checks the argument count and a "vip.*" permission node, then hands
 * the work to plugin.memory, plugin.VIP_Manager, plugin.Config or plugin.Update. Replies are built
 * as plugin.Messages.prefix followed by a message text, with "&" colour codes turned into the "§"
 * form Bukkit renders. The target field is shared across calls and is overwritten by add, remove
 * and remaining before being passed on.
 */
package de.belvaRio.VIP;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor{

	public VIP plugin;
	
	/**
	 * Last player resolved by add, remove or remaining with a name; each of those branches sets it
	 * before the memory or VIP_Manager call that reads it.
	 */
	OfflinePlayer target;
	
	public Commands(VIP plugin)
	{
		this.plugin = plugin;
		// Registration happens in the constructor, so creating one Commands instance is what makes
		// /vip reach onCommand; this relies on a "vip" command being declared for the plugin.
		this.plugin.getCommand("vip").setExecutor(this);
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdLabel, String[] args){
		if(cmd.getName().equalsIgnoreCase("vip")) {
			// Guards every args[0] access below; a bare "/vip" only gets the wrongArguments reply.
			if (args.length==0){
				sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.wrongArguments.replaceAll("&", "§"));
				return true;
			}
			
			if (args[0].equalsIgnoreCase("reload")) {
				if(sender.hasPermission("vip.reload")) {
					// Config, memory and messages are reloaded in this order, so the success reply
					// below is already built from the freshly loaded message texts.
					plugin.Config.loadConfig();
					plugin.memory.loadMemory();
					plugin.Messages.loadMessages();
					
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.reloadSuccess.replaceAll("&", "§"));
				} else {
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.noPermission.replaceAll("&", "§"));
				}
			}
			
			if(args[0].equalsIgnoreCase("help")) {
				
				// Help menu
				sender.sendMessage(ChatColor.GOLD + "[=====] VIP - Commands [=====]");
				sender.sendMessage(ChatColor.DARK_GREEN + "required <> | optional []");
				sender.sendMessage(ChatColor.GREEN + "/vip reload");
				sender.sendMessage(ChatColor.GREEN + "/vip getversion");
				sender.sendMessage(ChatColor.GREEN + "/vip add <player> [period]");
				sender.sendMessage(ChatColor.GREEN + "/vip remove <player>");
				sender.sendMessage(ChatColor.GREEN + "/vip list");
				sender.sendMessage(ChatColor.GREEN + "/vip remaining [player]");
				sender.sendMessage(ChatColor.GREEN + "/vip generatecode");
				sender.sendMessage(ChatColor.GREEN + "/vip removecode");
				sender.sendMessage(ChatColor.GREEN + "/vip listcode");
				sender.sendMessage(ChatColor.GREEN + "/vip code <VIP-code>");
			}
			
			//Auf eine neue Version überprüfen
			if (args[0].equalsIgnoreCase("getversion") || args[0].equalsIgnoreCase("getv")) {
				if(sender.hasPermission("vip.getversion")) {
					plugin.Update.getVersion(sender);
				} else {
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.noPermission.replaceAll("&", "§"));
				}
			}
			
			// args[1] = player, args[2] = period
			if (args[0].equalsIgnoreCase("add")) {
				// Two arguments mean a permanent VIP and three mean a timed one; any other count
				// falls through to wrongArguments.
				if(args.length == 3 || args.length == 2) {
					if(sender.hasPermission("vip.add")) {
						
						OfflinePlayer offlineTarget = Bukkit.getOfflinePlayer(args[1]);
						target = offlineTarget;
						
						// Only players the server has seen before, or who are online now, can be
						// added; anyone else gets targetNotPlayedBefore with their name filled
						// into "<target>".
						if(offlineTarget.hasPlayedBefore() || offlineTarget.isOnline()) {
							
							if (args.length == 2) {
								plugin.VIP_Manager.addVIP(target);
								plugin.memory.addVIPforever(target, sender);
							}
							
							if (args.length == 3) {
								// The parse only validates the period; a non-numeric value such as
								// "abc" stops here before VIP_Manager.addVIP is called, and the
								// number is parsed again below.
								try {
									Integer.parseInt(args[2]);
								} catch (NumberFormatException e) {
									sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.wrongArguments.replaceAll("&", "§"));
									return true;
								}
								plugin.VIP_Manager.addVIP(target);
								
								//add one day
								if(plugin.Config.vip_add_one_day_more) {
									// With the extra-day option on, "/vip add Steve 30" stores
									// "31" as the period text; with it off, "30" is stored
									// unchanged.
									int vip_time = Integer.parseInt(args[2]) + 1;
									String timeText = Integer.toString(vip_time);
									plugin.memory.addVIP(target, timeText, sender);
								} else {
									int vip_time = Integer.parseInt(args[2]);
									String timeText = Integer.toString(vip_time);
									plugin.memory.addVIP(target, timeText, sender);
								}
							}
						} else {
							sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.targetNotPlayedBefore.replaceAll("&", "§").replaceAll("<target>", offlineTarget.getName()));
						}
						
					} else {
						sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.noPermission.replaceAll("&", "§"));
					}
					
				} else {
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.wrongArguments.replaceAll("&", "§"));
				}
			}
			if (args[0].equalsIgnoreCase("remove")) {
				if (args.length == 2) {
							// Unlike add, remove does not check whether the player has played
							// before; the resolved player goes straight to memory.removeVIP.
							target = plugin.getServer().getOfflinePlayer(args[1]);
							if(sender.hasPermission("vip.remove")) {
								plugin.memory.removeVIP(sender,target);
							} else {
								sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.noPermission.replaceAll("&", "§"));
							}
				} else {
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.wrongArguments.replaceAll("&", "§"));
				}
			}
			if (args[0].equalsIgnoreCase("list")) {
				if(args.length == 1) {
					if(sender.hasPermission("vip.list")) {	
						plugin.memory.listVIP(sender);
					} else {
						sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.noPermission.replaceAll("&", "§"));
					}
				} else {
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.wrongArguments.replaceAll("&", "§"));
				}
			}	
			
			if (args[0].equalsIgnoreCase("remaining")) {
				if(args.length == 1 || args.length == 2) {
					// One argument reports on the sender and needs vip.remaining; two arguments
					// report on the named player and need vip.remaining.others.
					if(args.length == 1) {
						if(sender.hasPermission("vip.remaining")) {	
							plugin.memory.remaining(sender);
						} else {
							sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.noPermission.replaceAll("&", "§"));
						}
					}
					if(args.length == 2) {
							if(sender.hasPermission("vip.remaining.others")) {		
								// The player name is resolved only after the permission check
								// passes.
								target = plugin.getServer().getOfflinePlayer(args[1]);
								plugin.memory.remaining_other(sender,target);
							} else {
									sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.noPermission.replaceAll("&", "§"));
							}
					}
				} else {
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.wrongArguments.replaceAll("&", "§"));
				}
			}
			if (args[0].equalsIgnoreCase("gencode") || args[0].equalsIgnoreCase("generatecode")) {
				if (args.length==1) {
					if(sender.hasPermission("vip.generatecode")) {
						plugin.memory.gencode(sender);
					} else {
						sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.noPermission.replaceAll("&", "§"));
					}
				} else  {
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.wrongArguments.replaceAll("&", "§"));
				}
				
			}
			if (args[0].equalsIgnoreCase("removecode")) {
				if (args.length==2) {
					if(sender.hasPermission("vip.removecode")) {
						plugin.memory.removecode(sender, args[1]);
					} else {
						sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.noPermission.replaceAll("&", "§"));
					}
				} else {
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.wrongArguments.replaceAll("&", "§"));
				}
			}
			if (args[0].equalsIgnoreCase("listcode")) {
				if (args.length==1) {
					if(sender.hasPermission("vip.listcode")) {
						plugin.memory.listcode(sender);
					} else {
						sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.noPermission.replaceAll("&", "§"));
					}
				} else { 
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.wrongArguments.replaceAll("&", "§"));
				}
				
			}
			if (args[0].equalsIgnoreCase("code")) {
				// Redeeming a code needs a Player because memory.code takes one; console and other
				// senders get playerOnlyCommand.
				if (sender instanceof Player) {
					Player player = (Player) sender;
					if (args.length==2) {
						if (sender.hasPermission("vip.code")) {
							plugin.memory.code(player,args[1]);
						} else {
							sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.noPermission.replaceAll("&", "§"));
						}
					} else {
						sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.wrongArguments.replaceAll("&", "§"));
					}
				} else {
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.playerOnlyCommand.replaceAll("&", "§"));
				}
			}
			
        	// True is returned for every /vip call, including an unknown first argument, which
        	// matches no branch and sends no reply; this keeps Bukkit from printing the usage
        	// text.
        	return true;
		}

		// Returning false lets Bukkit show the usage message for a command name this executor does
		// not handle.
		return false;
	}
	
}
