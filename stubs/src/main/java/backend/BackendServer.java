// Stand-in for the app's backend, which can't be had: a small HTTP server on loopback that answers the
// endpoints the app's jobs call, keeps what the app posts and serves lists from its data file.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server and its router. Every host the app names (BASE_URL, BASE_NEW_URL, the web pages, mods,
 * analytics) points at this one server, so requests are routed by path alone. Each area registers its
 * paths in its own class (UserApi, GameApi, ...); a path that nobody registered answers 404 and is
 * logged, so a missing endpoint shows up.
 */
public final class BackendServer {

    /** Answers one request: a String is sent as it is, byte[] as a file, anything else as JSON. */
    interface Handler {
        Object handle(Request req) throws Exception;
    }

    static final Gson GSON = new Gson();
    private static final Map<String, Handler> ROUTES = new HashMap<>();
    private static final List<String> TEMPLATES = new ArrayList<>();
    private static HttpServer server;
    private static String baseUrl;
    private static Store store;

    static {
        ConfigApi.register();
        UserApi.register();
        GameApi.register();
        WalletApi.register();
        TaskApi.register();
        RewardApi.register();
        RankApi.register();
        CpsApi.register();
        AnalyticsApi.register();
        DetailApi.register();
        OverlayApi.register();
        CoreApi.register();
    }

    private BackendServer() {
    }

    /** Registers a path; segments written as {name} match any value and reach the handler as params. */
    static void route(String path, Handler handler) {
        ROUTES.put(path, handler);
        if (path.contains("{")) {
            TEMPLATES.add(path);
        }
    }

    /**
     * Starts the server on 127.0.0.1 with fresh state and returns its base URL, which it also puts into the
     * system property {@code metaapp.server} that the app reads its hosts from. Port 0 picks a free port,
     * except that within one JVM it keeps the port of the earlier start (the app reads its base URLs once),
     * and a running server is only given fresh state.
     */
    public static synchronized String start(int port) throws IOException {
        store = new Store();
        if (server != null && (port == 0 || port == server.getAddress().getPort())) {
            return baseUrl;
        }
        stop();
        Matcher last = Pattern.compile("http://127\\.0\\.0\\.1:(\\d+)/").matcher(System.getProperty("metaapp.server", ""));
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    port == 0 && last.matches() ? Integer.parseInt(last.group(1)) : port), 0);
        } catch (IOException e) {
            if (port != 0) {
                throw e;
            }
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        server.createContext("/", BackendServer::serve);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("metaapp.server", baseUrl);
        log("listening on " + baseUrl);
        return baseUrl;
    }

    public static void stop() {
        HttpServer running;
        synchronized (BackendServer.class) {
            running = server;
            server = null;
        }
        if (running != null) {
            running.stop(0); // outside the lock: a request being answered holds it
        }
    }

    /** Runs the server standalone: {@code java -cp <classes> backend.BackendServer [port]} (default 8899). */
    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8899);
    }

    public static String baseUrl() {
        return baseUrl;
    }

    /** The state of the running server; tests read the SMS code it issued, or change its config. */
    public static Store store() {
        return store;
    }

    static void log(String message) {
        System.out.println("[backend] " + message);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
        Object answer;
        int status = HttpURLConnection.HTTP_OK;
        try {
            Request req = new Request(exchange, path);
            Handler handler = find(req);
            if (handler == null) {
                log("404 " + exchange.getRequestMethod() + " /" + path);
                status = HttpURLConnection.HTTP_NOT_FOUND;
                answer = "{\"return_code\":404,\"return_msg\":\"no such endpoint\"}";
            } else {
                synchronized (BackendServer.class) {
                    answer = handler.handle(req);
                }
            }
        } catch (Exception e) {
            log("500 /" + path + ": " + e);
            status = HttpURLConnection.HTTP_INTERNAL_ERROR;
            answer = Json.fail(500, String.valueOf(e.getMessage()));
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (answer instanceof byte[]) {
            body = (byte[]) answer;
            type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk")
                    ? "application/vnd.android.package-archive" : "text/html; charset=utf-8";
        } else {
            String text = answer instanceof String ? (String) answer
                    : answer instanceof JsonElement ? answer.toString() : GSON.toJson(answer);
            body = text.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        if (answer instanceof byte[] && status == HttpURLConnection.HTTP_OK && range.matches()) {
            // A file asked for in pieces (the downloaders ask for byte ranges).
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(range.group(2)), body.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
            body = java.util.Arrays.copyOfRange(body, from, to + 1);
            status = HttpURLConnection.HTTP_PARTIAL;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Handler find(Request req) {
        Handler handler = ROUTES.get(req.path);
        if (handler != null) {
            return handler;
        }
        String[] parts = req.path.split("/");
        for (String template : TEMPLATES) {
            String[] want = template.split("/");
            if (want.length != parts.length) {
                continue;
            }
            Map<String, String> vars = new HashMap<>();
            boolean match = true;
            for (int i = 0; i < want.length && match; i++) {
                if (want[i].startsWith("{")) {
                    vars.put(want[i].substring(1, want[i].length() - 1), parts[i]);
                } else {
                    match = want[i].equals(parts[i]);
                }
            }
            if (match) {
                req.params.putAll(vars);
                return ROUTES.get(template);
            }
        }
        return null;
    }

    /** A file shipped under backend/ (icons, APKs, web pages), or null. */
    static byte[] resource(String name) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/" + name)) {
            return in == null ? null : in.readAllBytes();
        }
    }
}
