/*
 * Holds every text the plugin shows as a public field with a built-in English default, each paired
 * with a short numeric YAML key. Construction loads messages.yml from the data folder. When the
 * file is missing, all defaults are written under their keys; when it exists, each field is
 * replaced by the stored text. The texts keep & color codes and placeholders such as <target>,
 * <days> and <code> raw, so whoever shows them has to convert and fill them. The fields must be
 * loaded before other parts read them, as the permission check does at startup.
 */
package de.belvaRio.VIP.File;

import de.belvaRio.VIP.VIP;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Fields are public and mutable, so every reader sees the values of the most recent load.
 */
public class Messages {
    public VIP plugin;
    public Messages(VIP plugin){
        this.plugin = plugin;
        // Runs after the field initializers, so keys and defaults exist when the file is written
        // or read; calling loadMessages again later rereads the texts from disk.
        loadMessages();
    }
    /**
     * Keys are the strings "1" to "32" in field order. Someone editing messages.yml has to match
     * texts by these numbers, and changing a number here detaches the stored text from its field.
     */
    public String prefixPath = "1";
    public String newerVersionAvailablePath =  "2";
    public String latestVersionCheckFailedPath =  "3";
    public String pleaseUpdatePath =  "4";
    public String allWellPath =  "5";
    public String downloadNewerVersionPath =  "6";
    public String wrongArgumentsPath =  "7";
    public String noPermissionPath =  "8";
    public String targetNotPlayedBeforePath =  "9";
    public String noVipsPath =  "10";
    public String reloadSuccessPath =  "11";
    public String installedVersionPath =  "12";
    public String latestVersionPath =  "13";
    public String targetNowVipDaysPath =  "14";
    public String targetNowVipForeverPath =  "15";
    public String nowVipDaysPath =  "16";
    public String nowVipForeverPath =  "17";
    public String targetNoLongerVipPath =  "18";
    public String noLongerVipPath =  "19";
    public String targetNotVipPath =  "20";
    public String noPermissionsSystemPath =  "21";
    public String permissionsPluginFoundPath =  "22";
    public String notVipPath = "23";
    public String stillVipDaysPath = "24";
    public String vipForeverPath = "25";
    public String targetStillVipDaysPath = "26";
    public String targetVipForeverPath = "27";
    public String codeGeneratedPath = "28";
    public String codeDeletedPath = "29";
    public String codeNotVipPath = "30";
    public String noVipCodesPath = "31";
    public String playerOnlyCommandPath = "32";
    /**
     * Ends with a trailing space; this and the other texts keep & color codes as literal
     * characters in this class.
     */
    public String prefix = "&7[&2VIP&7] ";
    public String newerVersionAvailable =  "&6There is a newer version available for download at: &chttp://dev.bukkit.org/server-mods/vip-exampleauthor &6.";
    /**
     * Ends with a colon and a space, leaving room for text appended after it; the two version
     * labels below end the same way.
     */
    public String latestVersionCheckFailed =  "&cLatest version couldn't be checked: ";
    public String pleaseUpdate =  "&6Please update VIP.";
    public String allWell =  "&aAll is well :D";
    public String downloadNewerVersion =  "&6Here you can download a newer version: &chttp://dev.bukkit.org/server-mods/vip-exampleauthor &6.";
    public String wrongArguments =  "&cWrong arguments! Type: &4/vip help&c!";
    public String noPermission =  "&cYou don't have enough permissions.";
    /**
     * <target> is a literal placeholder; nothing in this class substitutes it.
     */
    public String targetNotPlayedBefore =  "&c<target> hasn't played before.";
    public String noVips =  "&cThis server has no VIPs";
    public String reloadSuccess =  "&aAll files were successfully reloaded.";
    public String installedVersion =  "&6Installed version: ";
    public String latestVersion =  "&6Latest available version: ";
    /**
     * Carries both <target> and <days>, each of which has to be replaced separately.
     */
    public String targetNowVipDays =  "&a<target> is now VIP for <days> days.";
    public String targetNowVipForever =  "&a<target> is now VIP forever.";
    public String nowVipDays =  "&aYou are now VIP for <days> days.";
    public String nowVipForever =  "&aYou are now VIP forever.";
    public String targetNoLongerVip =  "&a<target> is no longer VIP.";
    public String noLongerVip =  "&cYou are no longer VIP.";
    public String targetNotVip =  "&c<target> isn't a VIP";
    /**
     * The two permission-system texts use a plain bracket tag instead of & codes; the permission
     * check prints them to the console, replacing <PermissionsPlugin> in the second one.
     */
    public String noPermissionsSystem =  "[VIP] No supported permissions system found.";
    public String permissionsPluginFound =  "[VIP] <PermissionsPlugin> was founded.";
    public String notVip = "&cYou aren't a VIP";
    public String stillVipDays = "&aYou are still <days> days VIP.";
    public String vipForever = "&aYou are VIP forever.";
    public String targetStillVipDays = "&a<target> is still <days> days VIP.";
    public String targetVipForever = "&a<target> is VIP forever.";
    /**
     * The three code texts each take a <code> placeholder.
     */
    public String codeGenerated = "&aCode: &2<code> &awas generated.";
    public String codeDeleted = "&aCode &2<code> &awas deleted.";
    public String codeNotVip = "&cCode &4<code> &c isn't a VIP-Code.";
    public String noVipCodes = "&cThere are no VIP-codes.";
    public String playerOnlyCommand = "&cThis command can be executed only by a player.";
    /**
     * Each branch handles all 32 pairs, so adding a message needs its key and default fields plus
     * one line in each branch.
     */
    public void loadMessages(){
        File messagesFile = new File(plugin.getDataFolder(), "messages.yml");
        // An absent file yields an empty configuration here; the exists check decides the branch.
        FileConfiguration messages = YamlConfiguration.loadConfiguration(messagesFile);
        //If file doesn't exist.
        if(!messagesFile.exists()){
        //Load values from above
            messages.options()
                    .header("[VIP] Plugin by exampleauthor [ http://www.youtube.com/user/exampleauthor ] / ColorCodes: http://colorcodes.example/mc/");
            // Only a missing file gets the defaults written; an existing file that lacks some keys
            // is read as it is, not completed.
            messages.set(prefixPath, prefix);
            messages.set(newerVersionAvailablePath, newerVersionAvailable);
            messages.set(latestVersionCheckFailedPath, latestVersionCheckFailed);
            messages.set(pleaseUpdatePath, pleaseUpdate);
            messages.set(allWellPath, allWell);
            messages.set(downloadNewerVersionPath, downloadNewerVersion);
            messages.set(wrongArgumentsPath, wrongArguments);
            messages.set(noPermissionPath, noPermission);
            messages.set(targetNotPlayedBeforePath, targetNotPlayedBefore);
            messages.set(noVipsPath, noVips);
            messages.set(reloadSuccessPath, reloadSuccess);
            messages.set(installedVersionPath, installedVersion);
            messages.set(latestVersionPath, latestVersion);
            messages.set(targetNowVipDaysPath, targetNowVipDays);
            messages.set(targetNowVipForeverPath, targetNowVipForever);
            messages.set(nowVipDaysPath, nowVipDays);
            messages.set(nowVipForeverPath, nowVipForever);
            messages.set(targetNoLongerVipPath, targetNoLongerVip);
            messages.set(noLongerVipPath, noLongerVip);
            messages.set(targetNotVipPath, targetNotVip);
            messages.set(noPermissionsSystemPath, noPermissionsSystem);
            messages.set(permissionsPluginFoundPath, permissionsPluginFound);
            messages.set(notVipPath, notVip);
            messages.set(stillVipDaysPath, stillVipDays);
            messages.set(vipForeverPath, vipForever);
            messages.set(targetStillVipDaysPath, targetStillVipDays);
            messages.set(targetVipForeverPath, targetVipForever);
            messages.set(codeGeneratedPath, codeGenerated);
            messages.set(codeDeletedPath, codeDeleted);
            messages.set(codeNotVipPath, codeNotVip);
            messages.set(noVipCodesPath, noVipCodes);
            messages.set(playerOnlyCommandPath, playerOnlyCommand);

        //Save
            try {
                // On failure the defaults stay in the fields for this run, and because the file
                // still doesn't exist, the next load tries to write it again.
                messages.save(messagesFile);
                System.out.println("[VIP] Successfully created messages.yml");
            } catch (IOException e) {
                System.out.println("[VIP] Can't create messages file, see info below:");
                e.printStackTrace();
            }
        }else{
        //Load saved messages
            prefix = messages.getString(prefixPath);
            newerVersionAvailable = messages.getString(newerVersionAvailablePath);
            latestVersionCheckFailed = messages.getString(latestVersionCheckFailedPath);
            pleaseUpdate = messages.getString(pleaseUpdatePath);
            allWell = messages.getString(allWellPath);
            downloadNewerVersion = messages.getString(downloadNewerVersionPath);
            wrongArguments = messages.getString(wrongArgumentsPath);
            noPermission = messages.getString(noPermissionPath);
            targetNotPlayedBefore = messages.getString(targetNotPlayedBeforePath);
            noVips = messages.getString(noVipsPath);
            reloadSuccess = messages.getString(reloadSuccessPath);
            installedVersion = messages.getString(installedVersionPath);
            latestVersion = messages.getString(latestVersionPath);
            targetNowVipDays = messages.getString(targetNowVipDaysPath);
            targetNowVipForever = messages.getString(targetNowVipForeverPath);
            nowVipDays = messages.getString(nowVipDaysPath);
            nowVipForever = messages.getString(nowVipForeverPath);
            targetNoLongerVip = messages.getString(targetNoLongerVipPath);
            noLongerVip = messages.getString(noLongerVipPath);
            targetNotVip = messages.getString(targetNotVipPath);
            noPermissionsSystem = messages.getString(noPermissionsSystemPath);
            permissionsPluginFound = messages.getString(permissionsPluginFoundPath);
            notVip = messages.getString(notVipPath);
            stillVipDays = messages.getString(stillVipDaysPath);
            vipForever = messages.getString(vipForeverPath);
            targetStillVipDays = messages.getString(targetStillVipDaysPath);
            targetVipForever = messages.getString(targetVipForeverPath);
            codeGenerated = messages.getString(codeGeneratedPath);
            codeDeleted = messages.getString(codeDeletedPath);
            codeNotVip = messages.getString(codeNotVipPath);
            noVipCodes = messages.getString(noVipCodesPath);
            playerOnlyCommand = messages.getString(playerOnlyCommandPath);
        }
    }
}
