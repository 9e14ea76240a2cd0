/*
 * Keeps VIP data in memory.yml in the plugin's data folder: a "Codes" string list, a "VIPs"
 * section of timed entries keyed by player name (Start Date, Start Day, End Day, End Year) and a
 * "VIPs_forever" section holding only a Start Date. Each method that reads the data loads the file
 * afresh, and the ones that change it save it straight back, so only the date formatters and
 * currentDate are shared between calls. A timed end is stored as a day of year plus a year, and
 * remaining days are counted as if every year had 365 days. Granting and revoking the in-game
 * status goes through plugin.VIP_Manager, and all text comes from plugin.Messages with & turned
 * into §.
 */
package de.belvaRio.VIP.File;

import de.belvaRio.VIP.VIP;

import java.io.File;
import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class memory {

	public VIP plugin;
	Player target;
	Player sender;
	SimpleDateFormat date = new SimpleDateFormat("dd.MM.yyyy");
	/**
	 * Pattern "D" is the day of the year, so parsing it gives the day number that Start Day and
	 * End Day are measured in.
	 */
	SimpleDateFormat day = new SimpleDateFormat("D");
	SimpleDateFormat year = new SimpleDateFormat("yyyy");
	/**
	 * Reassigned to a new Date at the start of each method that needs today's date, so the day and
	 * year read within one call belong to the same moment.
	 */
	Date currentDate = new Date();
	
	/**
	 * Running loadMemory here makes sure memory.yml and its three sections exist before any other
	 * method calls getConfigurationSection(...).getKeys on them.
	 */
	public memory(VIP plugin) {
		this.plugin = plugin;
		loadMemory();
	}
	
	/**
	 * Only writes when the file is missing; an existing file is left as it is. A failed save is
	 * printed and the plugin carries on.
	 */
	public void loadMemory() {
		File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
		FileConfiguration memory = YamlConfiguration.loadConfiguration(memoryFile);
		if(!memoryFile.exists()) {
			memory.options().header("[VIP] Plugin by PluginAuthor [ http://www.plugin-author.example/ ]");
			memory.createSection("Codes");
			memory.createSection("VIPs");
			memory.createSection("VIPs_forever");
			try {
				memory.save(memoryFile);
				System.out.println("[VIP] Successfully created memory.yml.");
			} catch (IOException e) {
				System.out.println("[VIP] Can't create memory.yml file, see info below:");
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * args is the number of days as text and goes through Integer.parseInt, so a non-numeric value
	 * throws NumberFormatException before anything is saved. A player without a timed entry gets a
	 * new one that ends args days from today. A player who already has one gets their current
	 * remaining days plus args, counted again from today.
	 */
	public void addVIP(OfflinePlayer target, String args, CommandSender sender) {
		currentDate = new Date();
		File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
		FileConfiguration memory = YamlConfiguration.loadConfiguration(memoryFile);
		Set<String> vips = memory.getConfigurationSection("VIPs").getKeys(false);
		if(!vips.contains(target.getName())) {
			// Example: today is day 350 of 2024 and args is "30": endday = 380, and the loop below
			// turns that into End Day 15, End Year 2025.
			int start_day = Integer.parseInt(day.format(currentDate));
			int endday = start_day+Integer.parseInt(args);
			int this_year = Integer.parseInt(year.format(currentDate));
			// Clearing the node first means the entry holds only the four keys written below.
			memory.set("VIPs."+target.getName(), null);
			memory.set("VIPs."+target.getName()+".Start Date", date.format(currentDate)+"   (VIP Time: "+args+" days)");
			memory.set("VIPs."+target.getName()+".Start Day", start_day);
			memory.set("VIPs."+target.getName()+".End Day", endday);
			memory.set("VIPs."+target.getName()+".End Year", this_year);
			// roll the end day over into the following years (365 days each)
			while(endday > 365) {
				this_year = this_year+1;
				endday = endday-365;
				memory.set("VIPs."+target.getName()+".End Day", endday);
				memory.set("VIPs."+target.getName()+".End Year", this_year);
			}
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.targetNowVipDays.replaceAll("<target>", target.getName()).replaceAll("<days>", args).replaceAll("&", "§"));
			if(target.isOnline()) target.getPlayer().sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.nowVipDays.replaceAll("<days>", args).replaceAll("&", "§"));
		} else {
			// The stored end has to be turned back into a count of days left before the new days
			// can be added on top.
			int endyear = memory.getInt("VIPs."+target.getName()+".End Year");
			int endday_config = memory.getInt("VIPs."+target.getName()+".End Day");
			int this_year_plus_eins = Integer.parseInt(year.format(currentDate))+1;
			int remaining = 0;
			// days left until the stored end date, counting 365 days per year
			if(endyear == Integer.parseInt(year.format(currentDate))) {
				remaining = endday_config - Integer.parseInt(day.format(currentDate));
			} else {
				// Example: today is day 100 of 2024 and the end is day 50 of 2027: 265 days remain
				// this year, the loop raises days from 365 to 730 for 2025 and 2026, and remaining
				// = 265 + 730 + 50 = 1045.
				if(this_year_plus_eins != endyear) {
					int this_year_remaining = 365 - Integer.parseInt(day.format(currentDate));
					int days = 365;
					int nextyear = Integer.parseInt(year.format(currentDate))+1;
					int endyear_minuseins = memory.getInt("VIPs."+target.getName()+".End Year")-1;
					while(nextyear < endyear_minuseins) {
						days = days+365;
						nextyear = nextyear+1;
					}
					remaining = this_year_remaining + days + endday_config;
				} else {
					// Example: today is day 300 of 2024 and the end is day 20 of 2025: remaining =
					// 20 + 65 = 85. With args "10" that gives 95, endday = 300 + 95 = 395, which
					// rolls over to day 30 of 2025.
					int this_year_remaining = 365 - Integer.parseInt(day.format(currentDate));
					remaining = endday_config + this_year_remaining;
				}
			}
			remaining = remaining+Integer.parseInt(args);
			int start_day = Integer.parseInt(day.format(currentDate));
			String start_day_old = memory.getString("VIPs."+target.getName()+".Start Date");
			int endday = start_day+remaining;
			int this_year = Integer.parseInt(year.format(currentDate));
			memory.set("VIPs."+target.getName(), null);
			memory.set("VIPs."+target.getName()+".Start Date", start_day_old+"+"+args+" days");
			memory.set("VIPs."+target.getName()+".Start Day", start_day);
			memory.set("VIPs."+target.getName()+".End Day", endday);
			memory.set("VIPs."+target.getName()+".End Year", this_year);
			while(endday > 365) {
				this_year = this_year+1;
				endday = endday-365;
				memory.set("VIPs."+target.getName()+".End Day", endday);
				memory.set("VIPs."+target.getName()+".End Year", this_year);
			}
			// Here the messages report the new total of remaining days, not just the number added.
			String remaining1 = Integer.toString(remaining);
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.targetNowVipDays.replaceAll("<target>", target.getName()).replaceAll("<days>", remaining1).replaceAll("&", "§"));
			if(target.isOnline()) target.getPlayer().sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.nowVipDays.replaceAll("<days>", remaining1).replaceAll("&", "§"));
		}
		// Runs after either branch, so both a new entry and an extension reach the file.
		try {
			memory.save(memoryFile);
		} catch (IOException e) {
			System.out.println("[VIP] An error ocurred while saving memory.yml. Report the error below:");
			e.printStackTrace();
		}
	}
	
	/**
	 * Any existing forever entry is cleared and rewritten, so its start date becomes today. The
	 * timed VIPs entry is left untouched.
	 */
	public void addVIPforever(OfflinePlayer target, CommandSender sender) {
		currentDate = new Date();
		File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
		FileConfiguration memory = YamlConfiguration.loadConfiguration(memoryFile);
		memory.set("VIPs_forever."+target.getName(), null);
		memory.set("VIPs_forever."+target.getName()+".Start Date", date.format(currentDate));
		sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.targetNowVipForever.replaceAll("&", "§").replaceAll("<target>", target.getName()));
		if(target.isOnline()) target.getPlayer().sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.nowVipForever.replaceAll("&", "§"));
		try {
			memory.save(memoryFile);
		} catch (IOException e) {
			System.out.println("[VIP] An error ocurred while saving memory.yml. Report the error below:");
			e.printStackTrace();
		}
	}
	
	public void removeVIP(CommandSender sender, OfflinePlayer target) {
		File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
		FileConfiguration memory = YamlConfiguration.loadConfiguration(memoryFile);
		Set<String> vips = memory.getConfigurationSection("VIPs").getKeys(false);
		Set<String> vipsforever = memory.getConfigurationSection("VIPs_forever").getKeys(false);
		// VIP_Manager.removeVIP runs once even if the name is in both sections, and then each
		// section that holds the name loses its entry.
		if(vips.contains(target.getName()) || vipsforever.contains(target.getName())) {
			plugin.VIP_Manager.removeVIP(target);
			if(vips.contains(target.getName())) {
				memory.set("VIPs."+target.getName(), null);
			}
			if(vipsforever.contains(target.getName())) {
				memory.set("VIPs_forever."+target.getName(), null);
			}
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.targetNoLongerVip.replaceAll("<target>", target.getName()).replaceAll("&", "§"));
			if(target.isOnline()) target.getPlayer().sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.noLongerVip.replaceAll("&", "§"));
		} else {
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.targetNotVip.replaceAll("<target>", target.getName()).replaceAll("&", "§"));
		}
		// The file is saved on both paths; when the player was not a VIP it is written back
		// unchanged.
		try {
			memory.save(memoryFile);
		} catch (IOException e) {
			System.out.println("[VIP] An error ocurred while saving memory.yml. Report the error below:");
			e.printStackTrace();
		}
	}
	
	public void listVIP(CommandSender sender) {
		File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
		FileConfiguration memory = YamlConfiguration.loadConfiguration(memoryFile);
		Set<String> vips = memory.getConfigurationSection("VIPs").getKeys(false);
		Set<String> vipsforever = memory.getConfigurationSection("VIPs_forever").getKeys(false);
		// A name listed in both sections is counted twice.
		int allvips = vips.size()+vipsforever.size();
		if(vips.size() < 1 && vipsforever.size() < 1) {
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.noVips.replaceAll("&", "§"));
		} else {
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+allvips+" VIP(s).");
			// The key sets are sent in their Set string form, timed VIPs first and then the
			// forever list.
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+vips);
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+vipsforever);
		}
	}
	
	/**
	 * The End Day itself still counts as VIP time; the status expires once the year is past End
	 * Year, or in End Year once today's day number is greater than End Day.
	 */
	public void vip_check(Player target) {
		currentDate = new Date();
		File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
		FileConfiguration memory = YamlConfiguration.loadConfiguration(memoryFile);
		int dieses_jahr = Integer.parseInt(year.format(currentDate));
		// If the player has no VIPs entry, both stored values read as 0, so the expiry branch is
		// taken.
		int endyear = memory.getInt("VIPs."+target.getName()+".End Year");
		int this_day = Integer.parseInt(day.format(currentDate));
		int endday = memory.getInt("VIPs."+target.getName()+".End Day");
		if(dieses_jahr > endyear || (dieses_jahr == endyear && this_day > endday)) {
			plugin.VIP_Manager.removeVIP(target);
			memory.set("VIPs."+target.getName(), null);
			if(target.isOnline()) target.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.noLongerVip.replaceAll("&", "§"));
		} else if(plugin.Config.on_join_remaining) {
			// Called through plugin.memory rather than this, and only when the config flag
			// on_join_remaining is set.
			plugin.memory.remaining_check(target);
		}
		try {
			memory.save(memoryFile);
		} catch (IOException e) {
			System.out.println("[VIP] An error ocurred while saving memory.yml. Report the error below:");
			e.printStackTrace();
		}
	}
	
	/**
	 * Revokes the status and deletes the timed entry without looking at any dates, then tells the
	 * player directly.
	 */
	public void removeVIP_Check(Player target) {
		File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
		FileConfiguration memory = YamlConfiguration.loadConfiguration(memoryFile);
		plugin.VIP_Manager.removeVIP(target);
		memory.set("VIPs."+target.getName(), null);
		target.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.noLongerVip.replaceAll("&", "§"));
		try {
			memory.save(memoryFile);
		} catch (IOException e) {
			System.out.println("[VIP] An error ocurred while saving memory.yml. Report the error below:");
			e.printStackTrace();
		}
	}
	
	/**
	 * Uses the sender's own name as the key, so any sender without a VIPs or VIPs_forever entry
	 * under that name gets only the notVip message.
	 */
	public void remaining(CommandSender sender) {
		currentDate = new Date();
		File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
		FileConfiguration memory = YamlConfiguration.loadConfiguration(memoryFile);
		Set<String> vips = memory.getConfigurationSection("VIPs").getKeys(false);
		Set<String> vipsforever = memory.getConfigurationSection("VIPs_forever").getKeys(false);
		int endyear = memory.getInt("VIPs."+sender.getName()+".End Year");
		int endday = memory.getInt("VIPs."+sender.getName()+".End Day");
		int this_year_plus_eins = Integer.parseInt(year.format(currentDate))+1;
		if(!vips.contains(sender.getName()) && !vipsforever.contains(sender.getName())) {
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.notVip.replaceAll("&", "§"));
		} else {
			if(vips.contains(sender.getName())) {
				int remaining;
				// Same-year case: for example, End Day 200 and today's day 150 give 50 days.
				if(endyear == Integer.parseInt(year.format(currentDate))) {
					remaining = endday - Integer.parseInt(day.format(currentDate));
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.stillVipDays.replaceAll("&", "§").replaceAll("<days>", Integer.toString(remaining)));
				} else if(this_year_plus_eins != endyear) {
					int this_year_remaining = 365 - Integer.parseInt(day.format(currentDate));
					int days = 365;
					int nextyear = Integer.parseInt(year.format(currentDate))+1;
					int endyear_minuseins = memory.getInt("VIPs."+sender.getName()+".End Year")-1;
					while(nextyear < endyear_minuseins) {
						days = days+365;
						nextyear = nextyear+1;
					}
					remaining = this_year_remaining + days + endday;
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.stillVipDays.replaceAll("&", "§").replaceAll("<days>", Integer.toString(remaining)));
				} else {
					int this_year_remaining = 365 - Integer.parseInt(day.format(currentDate));
					remaining = endday + this_year_remaining;
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.stillVipDays.replaceAll("&", "§").replaceAll("<days>", Integer.toString(remaining)));
				}
			}
			// A player who has both a timed and a forever entry gets both messages.
			if(vipsforever.contains(sender.getName()))  {
				sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.vipForever.replaceAll("&", "§"));
			}
		}
	}
	
	/**
	 * Uses the same three-case count as remaining but does no membership check, so it is only
	 * meaningful for a player who has a VIPs entry. It sends the result to that player and saves
	 * nothing.
	 */
	public void remaining_check(Player target) {
		currentDate = new Date();
		File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
		FileConfiguration memory = YamlConfiguration.loadConfiguration(memoryFile);
		int endyear = memory.getInt("VIPs."+target.getName()+".End Year");
		int endday = memory.getInt("VIPs."+target.getName()+".End Day");
		int this_year_plus_eins = Integer.parseInt(year.format(currentDate))+1;

		int remaining;
		
		if(endyear == Integer.parseInt(year.format(currentDate))) {
			remaining = endday - Integer.parseInt(day.format(currentDate));
			target.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.stillVipDays.replaceAll("&", "§").replaceAll("<days>", Integer.toString(remaining)));
		} else if(this_year_plus_eins != endyear) {
			int this_year_remaining = 365 - Integer.parseInt(day.format(currentDate));
			int days = 365;
			int nextyear = Integer.parseInt(year.format(currentDate))+1;
			int endyear_minuseins = memory.getInt("VIPs."+target.getName()+".End Year")-1;
			while(nextyear < endyear_minuseins) {
				days = days+365;
				nextyear = nextyear+1;
			}
			remaining = this_year_remaining + days + endday;
			target.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.stillVipDays.replaceAll("&", "§").replaceAll("<days>", Integer.toString(remaining)));
		} else {
			int this_year_remaining = 365 - Integer.parseInt(day.format(currentDate));
			remaining = endday + this_year_remaining;
			target.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.stillVipDays.replaceAll("&", "§").replaceAll("<days>", Integer.toString(remaining)));
		}
	}
	
	/**
	 * Reports on another player to the sender, using the target-phrased messages with both
	 * <target> and <days> filled in. A target in neither section gets targetNotVip.
	 */
	public void remaining_other(CommandSender sender, OfflinePlayer target) {
		currentDate = new Date();
		File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
		FileConfiguration memory = YamlConfiguration.loadConfiguration(memoryFile);
		Set<String> vips = memory.getConfigurationSection("VIPs").getKeys(false);
		Set<String> vipsforever = memory.getConfigurationSection("VIPs_forever").getKeys(false);
		int endyear = memory.getInt("VIPs."+target.getName()+".End Year");
		int endday = memory.getInt("VIPs."+target.getName()+".End Day");
		int this_year_plus_eins = Integer.parseInt(year.format(currentDate))+1;
		if(!vips.contains(target.getName()) && !vipsforever.contains(target.getName())) {
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.targetNotVip.replaceAll("&", "§").replaceAll("<target>", target.getName()));
		} else {
			if(vips.contains(target.getName())) {
				int remaining;
				if(endyear == Integer.parseInt(year.format(currentDate))) {
					remaining = endday - Integer.parseInt(day.format(currentDate));
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.targetStillVipDays.replaceAll("&", "§").replaceAll("<target>", target.getName()).replaceAll("<days>", Integer.toString(remaining)));
				} else if(this_year_plus_eins != endyear) {
					int this_year_remaining = 365 - Integer.parseInt(day.format(currentDate));
					int days = 365;
					int nextyear = Integer.parseInt(year.format(currentDate))+1;
					int endyear_minuseins = memory.getInt("VIPs."+target.getName()+".End Year")-1;
					while(nextyear < endyear_minuseins) {
						days = days+365;
						nextyear = nextyear+1;
					}
					remaining = this_year_remaining + days + endday;
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.targetStillVipDays.replaceAll("&", "§").replaceAll("<target>", target.getName()).replaceAll("<days>", Integer.toString(remaining)));
				} else {
					int this_year_remaining = 365 - Integer.parseInt(day.format(currentDate));
					remaining = endday + this_year_remaining;
					sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.targetStillVipDays.replaceAll("&", "§").replaceAll("<target>", target.getName()).replaceAll("<days>", Integer.toString(remaining)));
				}
			}
			if(vipsforever.contains(target.getName()))  {
				sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.targetVipForever.replaceAll("&", "§").replaceAll("<target>", target.getName()));
			}
		}
	}

	/**
	 * Builds a code of eight single digits in the form "dddd-dddd" and appends it to the Codes
	 * list. Nothing checks for duplicates, so the same code can appear more than once.
	 */
	public void gencode(CommandSender sender) {
		File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
		FileConfiguration memory = YamlConfiguration.loadConfiguration(memoryFile);
		int code1 = makeRandom(1, 9);
		int code2 = makeRandom(1, 9);
		int code3 = makeRandom(1, 9);
		int code4 = makeRandom(1, 9);
		int code5 = makeRandom(1, 9);
		int code6 = makeRandom(1, 9);
		int code7 = makeRandom(1, 9);
		int code8 = makeRandom(1, 9);
		String code = code1+""+code2+""+code3+""+code4+"-"+code5+""+code6+""+code7+""+code8+"";
		List<String> codes = memory.getStringList("Codes");
		codes.add(code);
		memory.set("Codes", codes);
		sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.codeGenerated.replaceAll("&", "§").replaceAll("<code>", code));
		try {
			memory.save(memoryFile);
		} catch (IOException e) {
			System.out.println("[VIP] An error ocurred while saving memory.yml. Report the error below:");
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates a new SecureRandom on each call and returns nextInt(9), so every digit of a
	 * generated code is between 0 and 8.
	 */
	public static int makeRandom(int min, int max) {
		SecureRandom rand = new SecureRandom();
		return rand.nextInt(9);
	}
	
	/**
	 * The match is exact and case-sensitive. List.remove(Object) removes only the first
	 * occurrence, so one copy of a duplicated code stays valid.
	 */
	public void removecode(CommandSender sender, String args) {
		File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
		FileConfiguration memory = YamlConfiguration.loadConfiguration(memoryFile);
		List<String> codes = memory.getStringList("Codes");
		if(codes.contains(args)) {
			codes.remove(args);
			memory.set("Codes", codes);
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.codeDeleted.replaceAll("&", "§").replaceAll("<code>", args));
		} else {
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.codeNotVip.replaceAll("&", "§").replaceAll("<code>", args));
		}
		// Saves even when the code was not found, writing the list back unchanged.
		try {
			memory.save(memoryFile);
		} catch (IOException e) {
			System.out.println("[VIP] An error ocurred while saving memory.yml. Report the error below:");
			e.printStackTrace();
		}
	}
	
	public void listcode(CommandSender sender) {
		File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
		FileConfiguration memory = YamlConfiguration.loadConfiguration(memoryFile);
		List<String> codes = memory.getStringList("Codes");
		if(codes.size() == 0) {
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.noVipCodes.replaceAll("&", "§"));
		} else {
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+"VIP-Codes: "+codes.size());
			// The list is sent in its List string form, in the order the codes were generated.
			sender.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+"Codes: "+codes);
		}
	}
	
	/**
	 * Redeeming a listed code grants the status through VIP_Manager, uses up one occurrence of the
	 * code and records today as the forever start date. It writes only that Start Date key, so any
	 * other data under the player's forever node is kept.
	 */
	public void code(Player player, String args) {
		currentDate = new Date();
		File memoryFile = new File(plugin.getDataFolder(), "memory.yml");
		FileConfiguration memory = YamlConfiguration.loadConfiguration(memoryFile);
		List<String> codes = memory.getStringList("Codes");
		if(codes.contains(args)) {
			plugin.VIP_Manager.addVIP(player);
			codes.remove(args);
			memory.set("Codes", codes);
			memory.set("VIPs_forever."+player.getName()+".Start Date", date.format(currentDate));
			player.sendMessage(plugin.Messages.prefix.replaceAll("&", "§") + plugin.Messages.nowVipForever.replaceAll("&", "§"));
			// The file is saved only on success; a wrong code changes nothing on disk.
			try {
				memory.save(memoryFile);
			} catch (IOException e) {
				System.out.println("[VIP] An error ocurred while saving memory.yml. Report the error below:");
				e.printStackTrace();
			}
		} else {
			player.sendMessage(plugin.Messages.prefix.replaceAll("&", "§")+plugin.Messages.codeNotVip.replaceAll("&", "§").replaceAll("<code>", args));
			// A wrong code also costs the player 6 health points on top of the message.
			player.damage(6);
		}
	}
}
