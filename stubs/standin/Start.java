/*
 * Starts the stand-in server in this folder with the PermissionsEx stand-in and VIP, and the update-site stand-in
 * serving the version given as the first argument (VIP's own version when none is given), then runs the console
 * lines typed on standard input until `stop`.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

import com.sun.net.httpserver.HttpServer;

public class Start {

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."));
        PermissionsEx.enable(server);
        JavaPlugin vip = server.loadPlugin();
        HttpServer site = UpdateSite.serve(args.length > 0 ? args[0] : vip.getDescription().getVersion());
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        String line;
        do {
            line = console.readLine();
        } while (server.handle(line == null ? "stop" : line));
        site.stop(0);
    }
}
