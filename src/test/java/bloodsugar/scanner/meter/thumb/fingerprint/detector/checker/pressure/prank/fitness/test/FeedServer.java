/*
 * Starts a local HTTP server that answers every path with the same status and body, records the
 * paths asked for, and redirects the menu's feed download to itself. Tests create one before the
 * menu starts and stop it afterwards.
 */
package bloodsugar.scanner.meter.thumb.fingerprint.detector.checker.pressure.prank.fitness.test;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The promoted-apps server on this machine: answers every request with one status and body. */
public class FeedServer {
    private final HttpServer server;
    /** The paths asked for, in order. */
    public final List<String> requested = new CopyOnWriteArrayList<String>();

    /**
     * Serves body, with the stub feed's address http://localhost:8000/ turned into this server's,
     * and points Information_new at it.
     */
    public FeedServer(final int status, String body) throws IOException {
        // Port 0 lets the system choose a free port, which the next line reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        final byte[] bytes = body.replace("http://localhost:8000/", base).getBytes(StandardCharsets.UTF_8);
        server.createContext("/", exchange -> {
            // The handler runs on the server's own threads, which is why requested is a
            // copy-on-write list.
            requested.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        Information_new.feedUrl = base + "moreapps.json";
    }

    public void stop() {
        server.stop(0);
    }
}
