package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * STAND-IN, not part of the app: a small working replacement for the app's web service, which
 * cannot be reached, run in-process on 127.0.0.1 by the tests and the start, with its state in
 * memory seeded from stubs/server/seed.json.
 */
public final class WebService {

    private static String baseUrl;

    /**
     * Set by a test for an outage: while it is 0 each call is dropped unanswered, as a failing
     * network drops it; another value answers each call with that HTTP code and no body. Null
     * (the default, and after reset) serves normally.
     */
    public static volatile Integer outage;

    static final Object LOCK = new Object();

    private final Map<String, Route> routes = new HashMap<>();

    private WebService() {
        registerAll();
    }

    /** Every area's endpoints, in one place. */
    private void registerAll() {
        LoginEndpoints.register(this);
        AccountEndpoints.register(this);
        RechargeEndpoints.register(this);
        BalanceEndpoints.register(this);
        MoneyEndpoints.register(this);
    }

    /**
     * Starts the server once per JVM (class loader) and returns the base URL the app appends
     * "Service.asmx/Method" to, e.g. "http://127.0.0.1:41234/WebServices/". Later calls return the
     * same URL. The state is seeded on the first start.
     */
    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        Data.reset();
        final WebService ws = new WebService();
        final HttpServer[] server = new HttpServer[1];
        final IOException[] failure = new IOException[1];
        // Threads inherit daemon status from their creator: started from a daemon thread, the
        // server's own threads do not keep the JVM alive.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpServer s = HttpServer.create(
                            new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
                    ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
                        Thread t = new Thread(r, "stubserver");
                        t.setDaemon(true);
                        return t;
                    });
                    s.setExecutor(executor);
                    s.createContext("/", ws::handle);
                    s.start();
                    server[0] = s;
                } catch (IOException e) {
                    failure[0] = e;
                }
            }
        }, "stubserver-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        if (server[0] == null) {
            throw new IllegalStateException("stub server did not start", failure[0]);
        }
        baseUrl = "http://127.0.0.1:" + server[0].getAddress().getPort() + "/WebServices/";
        System.err.println("stubserver: listening at " + baseUrl);
        return baseUrl;
    }

    /** Puts the state back to the seed (tokens issued so far become invalid). */
    public static void reset() {
        Data.reset();
        outage = null;
    }

    /**
     * Registers a handler for "Service.asmx/Method" (any case). The returned Route sets the
     * endpoint's reply options.
     */
    public Route add(String path, Endpoint endpoint) {
        Route route = new Route(endpoint);
        routes.put(path.toLowerCase(Locale.ROOT), route);
        return route;
    }

    /** A request handler: returns the reply, or throws Failed for a FAILURE reply. */
    public interface Endpoint {
        Reply handle(Call call) throws Exception;
    }

    /** One registered endpoint and its reply options. */
    public static final class Route {
        final Endpoint endpoint;
        boolean capitalised;

        Route(Endpoint endpoint) {
            this.endpoint = endpoint;
        }

        /** Replies of this endpoint use the keys "Status" and "Body". */
        public Route capitalised() {
            capitalised = true;
            return this;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Integer down = outage;
        if (down != null) {
            if (down != 0) {
                exchange.sendResponseHeaders(down, -1);
            }
            exchange.close();
            return;
        }
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            String path = rawPath.toLowerCase(Locale.ROOT);
            String prefix = "/webservices/";
            path = path.startsWith(prefix) ? path.substring(prefix.length()) : path;
            Route route = routes.get(path);
            if (route == null) {
                System.err.println("stubserver: 404 " + exchange.getRequestMethod() + " " + rawPath);
                send(exchange, 404, "Not found: " + rawPath);
                return;
            }
            byte[] body = readAll(exchange.getRequestBody());
            Call call = new Call(exchange.getRequestURI().getRawQuery(),
                    new String(body, StandardCharsets.UTF_8));
            Reply reply;
            synchronized (LOCK) {
                try {
                    reply = route.endpoint.handle(call);
                } catch (Failed f) {
                    reply = Reply.fail(f.getMessage());
                }
            }
            String json = reply.toJson(route.capitalised);
            System.err.println("stubserver: " + exchange.getRequestMethod() + " " + path + " -> "
                    + reply.status);
            send(exchange, 200, json);
        } catch (Exception e) {
            System.err.println("stubserver: 500 " + exchange.getRequestURI());
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", code == 200
                ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
