/*
 * Stand-in for the switch server: a loopback HTTP server that answers the flag JSON
 * {"body":{"lbjm":..,"lbtc":..,"zfsx":..,"sxts":..,"dctc":..}} for the package named in the
 * request, from a table that the test fills; a package not in the table gets every flag "0".
 */
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SwitchServer implements AutoCloseable {

    private static final String[] FLAGS = {"lbjm", "lbtc", "zfsx", "sxts", "dctc"};
    private static final String[] OFF = {"0", "0", "0", "0", "0"};

    /** Package name → the five flags' values, in the order of FLAGS. */
    public final Map<String, String[]> table = new ConcurrentHashMap<>();
    public volatile int requests;
    /** While true, answers wait. */
    public volatile boolean hold;
    private final HttpServer server;

    public SwitchServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests++;
            while (hold) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    break;
                }
            }
            String query = exchange.getRequestURI().getQuery();
            String[] flags = table.getOrDefault(query == null ? "" : query.replaceFirst("^package=", ""), OFF);
            StringBuilder json = new StringBuilder("{\"body\":{");
            for (int i = 0; i < FLAGS.length; i++) {
                json.append(i > 0 ? "," : "").append('"').append(FLAGS[i]).append("\":\"").append(flags[i]).append('"');
            }
            byte[] body = json.append("}}").toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The URL to put into Config.switchUrl; the package name is appended to it. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/gameSwitch/switch/shaiche.php?package=";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
