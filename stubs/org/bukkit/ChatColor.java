// Stand-in for Bukkit's chat colours: the colours VIP uses, each written as § and its code.
package org.bukkit;

/**
 * Four colours only; Bukkit's ChatColor has all sixteen plus formatting codes.
 */
public enum ChatColor {
    GOLD('6'), DARK_GREEN('2'), GREEN('a'), RED('c');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "§" + code;
    }
}
