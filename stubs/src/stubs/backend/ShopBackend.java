// Stand-in for the shop's backend, which can't be reached here: an in-process HTTP server on a
// loopback port answering the app's calls from stubs/shop.json and the state it keeps.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app uses the server while the system property {@link #SETTING} holds its address: base URL A
 * (and the token host) is {@code <address>bitrix-backend/api/}, B {@code <address>eshop/api/}, C
 * (the database's JSON files) {@code <address>}. Endpoints are added with {@link #on}.
 */
public final class ShopBackend {
    public static final String SETTING = "shop.backend";
    public static final String A = "/bitrix-backend/api/";
    public static final String B = "/eshop/api/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Answers a request: a String is sent as text (HTML if it starts with "<"), a {@link Reply}
     * with its status (a 3xx Reply's body is the address to redirect to), null as 204, anything
     * else as JSON. */
    public interface Handler {
        Object handle(Request request);
    }

    public record Reply(int status, Object body) {
    }

    /** Thrown by a handler to answer with an error status. */
    public static final class Failure extends RuntimeException {
        final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: path parameters, query, headers, body and, where a token is needed, the session. */
    public static final class Request {
        public final Map<String, String> path = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public final HttpExchange exchange;
        public final String body;
        public ShopState.Session session;

        Request(HttpExchange exchange, String body) {
            this.exchange = exchange;
            this.body = body;
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.putIfAbsent(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public String query(String name, String fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        public int intQuery(String name, int fallback) {
            return Integer.parseInt(query(name, String.valueOf(fallback)));
        }

        public JsonObject json() {
            return JsonParser.parseString(body).getAsJsonObject();
        }

        /** The address the caller used, e.g. http://127.0.0.1:4567 */
        public String origin() {
            return "http://" + header("Host");
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            for (Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path); m.find(); ) names.add(m.group(1));
            pattern = Pattern.compile(path.replace(".", "\\.").replaceAll("\\{\\w+}", "([^/]+)"));
        }
    }

    private final List<Route> routes = new ArrayList<>();
    public final ShopState state;
    private HttpServer server;

    public ShopBackend(JsonObject data) {
        state = new ShopState(data);
        ShopRoutes.register(this);
    }

    /** Starts on a free port with stubs/shop.json (or the file in the property shop.backend.data)
     * and points the app at it. */
    public static ShopBackend start() {
        return start(0);
    }

    public static ShopBackend start(int port) {
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("shop.backend.data", "stubs/shop.json")))) {
            ShopBackend backend = new ShopBackend(JsonParser.parseReader(reader).getAsJsonObject());
            backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            backend.server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "shop-backend");
                thread.setDaemon(true);
                return thread;
            }));
            backend.server.createContext("/", backend::serve);
            backend.server.start();
            System.setProperty(SETTING, backend.url());
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("The stand-in backend did not start", e);
        }
    }

    /** Runs the server alone: stubs.backend.ShopBackend [port], from the project folder. */
    public static void main(String[] args) {
        System.out.println("Stand-in shop backend at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops the server and clears the setting. */
    public void stop() {
        server.stop(0);
        System.clearProperty(SETTING);
    }

    /** Adds an endpoint; {name} matches one path segment; auth: a known token is required. */
    public ShopBackend on(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
        return this;
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status;
        Object answer;
        try {
            Request request = new Request(exchange, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            synchronized (state) {
                answer = dispatch(request, exchange.getRequestMethod(), exchange.getRequestURI().getPath());
            }
            status = answer == null ? 204 : answer instanceof Reply ? ((Reply) answer).status() : 200;
            if (answer instanceof Reply) answer = ((Reply) answer).body();
        } catch (Failure f) {
            status = f.status;
            answer = Map.of("code", f.status, "message", f.getMessage());
        } catch (IllegalArgumentException | IllegalStateException | JsonParseException e) {
            status = 400;
            answer = Map.of("code", 400, "message", String.valueOf(e));
        } catch (RuntimeException e) {
            status = 500;
            answer = Map.of("code", 500, "message", String.valueOf(e));
        }
        if (status / 100 == 3) {
            // a redirect: the answer is the address to go to
            exchange.getResponseHeaders().set("Location", String.valueOf(answer));
            answer = null;
        }
        boolean text = answer instanceof String;
        byte[] bytes = answer == null ? new byte[0] : (text ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        String type = !text ? "application/json" : ((String) answer).startsWith("<") ? "text/html" : "text/plain";
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object dispatch(Request request, String method, String path) {
        boolean known = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            known = true;
            if (!route.method.equals(method)) continue;
            for (int i = 0; i < route.names.size(); i++) request.path.put(route.names.get(i), decode(m.group(i + 1)));
            if (route.auth) {
                String token = request.header("token"), bearer = request.header("Authorization");
                if ((token == null || token.isEmpty()) && bearer != null) token = bearer.replaceFirst("^Bearer ", "");
                if ((request.session = state.byAccess.get(token)) == null) throw new Failure(401, "Unauthorized");
            }
            return route.handler.handle(request);
        }
        throw new Failure(known ? 405 : 404, "No " + method + " " + path);
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
