// Stand-in for the PermissionsEx plug-in: its console command `pex user <name> group set <group>` records the group.
package standin;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class PermissionsEx extends JavaPlugin implements CommandExecutor {
    private static final String DESCRIPTION = "name: PermissionsEx\nversion: '1.0'\ncommands:\n  pex: {}\n";

    /** Each player's group. */
    public final Map<String, String> groups = new HashMap<>();

    /** Enables the stand-in on the server, as a server enables a plug-in from its plugin.yml. */
    public static PermissionsEx enable(Server server) {
        PermissionsEx permissionsEx = new PermissionsEx();
        server.enablePlugin(permissionsEx, new PluginDescriptionFile(new ByteArrayInputStream(DESCRIPTION.getBytes(StandardCharsets.UTF_8))));
        return permissionsEx;
    }

    @Override
    public void onEnable() {
        getCommand("pex").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (args.length == 5 && args[0].equals("user") && args[2].equals("group") && args[3].equals("set")) {
            groups.put(args[1], args[4]);
            sender.sendMessage("[PermissionsEx] " + args[1] + " is now in group " + args[4]);
        } else {
            sender.sendMessage("Usage: pex user <name> group set <group>");
        }
        return true;
    }
}
