/*
 * Stand-in for the ad server that BackgroundService posts to (an outside ad service that cannot be
 * had here). A plain HTTP server bound to 127.0.0.1 that answers POST /api/local_ads.php with
 * {"data":{"ads_array":"<the list it was started with>"}}, the list being a JSON array of
 * {"img","url"} entries kept as one string, as BackgroundService reads it.
 * Run: java stubs/adserver/adserver/AdServer.java <port> '<JSON array>'
 */
package adserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class AdServer {

    /** Starts the server on the port (0: a free one) answering with the list. */
    public static HttpServer start(int port, String adsArray) throws IOException {
        String quoted = adsArray.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
        byte[] answer = ("{\"data\":{\"ads_array\":\"" + quoted + "\"}}").getBytes(StandardCharsets.UTF_8);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/local_ads.php", exchange -> {
            exchange.getRequestBody().readAllBytes();
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
            } else {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                System.out.println("Ad server: answered a POST from " + exchange.getRemoteAddress());
                exchange.sendResponseHeaders(200, answer.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(answer);
                }
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "[]");
        System.out.println("Ad server: http://127.0.0.1:" + server.getAddress().getPort() + "/api/local_ads.php");
    }
}
