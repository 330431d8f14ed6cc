// A stand-in for an Elasticsearch node: it answers every request with cluster info, behind HTTP Basic auth.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Base64;

public class EsStub {

    public static HttpServer start(int port, String user, String password) throws IOException {
        String credentials = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes());
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        // Every path and method gets the same cluster-info body, unlike a real Elasticsearch node,
        // which answers each endpoint differently.
        server.createContext("/", exchange -> {
            if (credentials.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
                byte[] body = "{\"cluster_name\":\"stub\",\"version\":{\"number\":\"7.10.2\"}}".getBytes();
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.getResponseHeaders().add("WWW-Authenticate", "Basic");
                exchange.sendResponseHeaders(401, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1], args[2]);
    }
}
