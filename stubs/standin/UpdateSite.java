/*
 * Stand-in for the author's update site: an HTTP server on 127.0.0.1 that answers /Sonstiges/vip.html with the
 * latest version as its first line. It points the JVM's http.proxyHost/http.proxyPort at itself, so the URL in
 * Update, as written, reaches it and nothing leaves this machine.
 */
package standin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.sun.net.httpserver.HttpServer;

public class UpdateSite {

    public static HttpServer serve(String latestVersion) throws IOException {
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/Sonstiges/vip.html", exchange -> {
            byte[] body = (latestVersion + "\n").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(site.getAddress().getPort()));
        return site;
    }
}
