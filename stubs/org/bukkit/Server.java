/*
 * Stand-in for the Minecraft server that hosts Bukkit plug-ins: no game, world or network, only the host's part.
 * It loads a plug-in from its plugin.yml, binds the commands it declares, enables it, keeps the players that join
 * and quit, fires join events and runs console lines (see README.md).
 */
package org.bukkit;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private static final Pattern TYPED = Pattern.compile("(\\S+): (.*)");

    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Command> commands = new HashMap<>();
    private final Map<String, StandInPlayer> players = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) {
            System.out.println(message);
        }

        // Grants every permission; Bukkit's console is an operator but still lacks permissions
        // whose default is false.
        public boolean hasPermission(String permission) {
            return true;
        }

        public String getName() {
            return "CONSOLE";
        }
    };

    /** A server whose plug-ins keep their data in plugins/ under the folder. */
    public Server(File folder) {
        this.folder = folder;
        Bukkit.server = this;
    }

    /** Loads and enables the plug-in that plugin.yml on the class path names. */
    public JavaPlugin loadPlugin() throws ReflectiveOperationException {
        PluginDescriptionFile description = new PluginDescriptionFile(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        enablePlugin(plugin, description);
        return plugin;
    }

    public void enablePlugin(JavaPlugin plugin, PluginDescriptionFile description) {
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        for (Object name : description.getCommands().keySet()) {
            commands.put(name.toString(), new Command(name.toString(), plugin));
        }
        pluginManager.enablePlugin(plugin);
    }

    /** Runs one console line; false once the server stops. */
    public boolean handle(String line) {
        Matcher typed = TYPED.matcher(line);
        String[] words = line.trim().split("\\s+");
        try {
            if (typed.matches()) {
                Player player = getPlayer(typed.group(1));
                if (player == null) {
                    System.out.println(typed.group(1) + " is not online");
                } else {
                    dispatchCommand(player, typed.group(2));
                }
            } else if (words[0].equals("stop")) {
                pluginManager.disablePlugins();
                return false;
            } else if (words.length == 2 && words[0].equals("join")) {
                StandInPlayer player = players.computeIfAbsent(words[1], StandInPlayer::new);
                player.online = true;
                System.out.println(player.name + " joined the game");
                pluginManager.callEvent(new PlayerJoinEvent(player));
                player.playedBefore = true;
            } else if (words.length == 2 && words[0].equals("quit") && getPlayer(words[1]) != null) {
                players.get(words[1]).online = false;
                System.out.println(words[1] + " left the game");
            } else if (words.length == 2 && words[0].equals("op")) {
                players.computeIfAbsent(words[1], StandInPlayer::new).op = true;
                System.out.println("Made " + words[1] + " a server operator");
            } else if (!line.isBlank()) {
                dispatchCommand(console, line);
            }
        } catch (RuntimeException e) {
            System.out.println("An internal error occurred while running '" + line + "':");
            e.printStackTrace(System.out);
        }
        return true;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public Command getPluginCommand(String name) {
        return commands.get(name);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /** The online player of that name, or null. */
    public Player getPlayer(String name) {
        StandInPlayer player = players.get(name);
        return player != null && player.online ? player : null;
    }

    public OfflinePlayer getOfflinePlayer(String name) {
        return players.getOrDefault(name, new StandInPlayer(name));
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        // A command of a disabled plug-in answers Unknown command here, whereas Bukkit's
        // PluginCommand.execute throws a CommandException for a disabled plug-in.
        if (command == null || !command.getPlugin().isEnabled()) {
            sender.sendMessage("Unknown command");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private static class StandInPlayer implements Player {
        private final String name;
        private boolean online;
        private boolean playedBefore;
        private boolean op;
        private double health = 20;

        StandInPlayer(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public boolean hasPlayedBefore() {
            return playedBefore;
        }

        public boolean isOnline() {
            return online;
        }

        public Player getPlayer() {
            return online ? this : null;
        }

        public boolean isOp() {
            return op;
        }

        /** Operators have every permission, other players none. */
        public boolean hasPermission(String permission) {
            return op;
        }

        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }

        /**
         * Only lowers health, stopping at 0, and prints it; Bukkit's damage also fires a damage
         * event, and a player at 0 health dies.
         */
        public void damage(double amount) {
            health = Math.max(0, health - amount);
            System.out.println(name + " is hurt, health " + health);
        }
    }
}
