package stubserver;

/*
 * Stands in for the app's backend server (the API host that CommonPost.getUrl, BaseHttpClient and the
 * two login URLs name). A small HTTP server on 127.0.0.1 only, with its state in memory (Store),
 * seeded from stubs/server/seed.json. It routes the numbered endpoints on their number
 * (http://127.0.0.1:PORT/57408) and the named paths on their path, reads GET query and POST form
 * parameters, and answers with the envelope {"code":0,"msg":"...","response":{...}}.
 *
 * Run on its own:  java -Dstub.server.port=8089 -Dstub.server.seed=stubs/server/seed.json \
 *                    -cp target/classes:gson-2.8.5.jar stubserver.StubServer
 * In-process:      StubServer s = StubServer.start(0); ... s.port(); s.store(); s.stop();
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Handlers handlers;

    private StubServer(int port, Store store) throws IOException {
        this.store = store;
        this.handlers = new Handlers(store);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on the given port (0 = a free one) with the seed file at its default path. */
    public static StubServer start(int port) throws IOException {
        return start(port, DEFAULT_SEED);
    }

    public static StubServer start(int port, String seedPath) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(seedPath)), StandardCharsets.UTF_8)) {
            return new StubServer(port, new Store(r));
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The API base the app's setting points at, e.g. http://127.0.0.1:8089/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** One request: its route (the path after the base, without a leading slash) and its parameters. */
    static final class Req {
        final String method;
        final String route;
        final Map<String, String> params;

        Req(String method, String route, Map<String, String> params) {
            this.method = method;
            this.route = route;
            this.params = params;
        }

        /** The parameter's value, trimmed; "" when it is missing or the text "null". */
        String p(String name) {
            String v = params.get(name);
            if (v == null || v.equals("null")) return "";
            return v.trim();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        JsonObject answer;
        int status = 200;
        try {
            String route = ex.getRequestURI().getRawPath();
            while (route.startsWith("/")) route = route.substring(1);
            while (route.endsWith("/")) route = route.substring(0, route.length() - 1);
            route = decode(route);
            Map<String, String> params = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) parseForm(new String(body, StandardCharsets.UTF_8), params);
            Req req = new Req(ex.getRequestMethod(), route, params);
            synchronized (store) {
                answer = handlers.handle(req);
            }
            if (answer == null) {
                status = 404;
                answer = Handlers.fail(1000, "没有这个接口: " + route);
            }
            log(req, answer);
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            answer = Handlers.fail(1000, "服务器内部错误");
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
        os.close();
    }

    private static void log(Req req, JsonObject answer) {
        if (Boolean.getBoolean("stub.server.quiet")) return;
        System.out.println("[stub-server] " + req.method + " /" + req.route + " " + req.params
                + " -> " + answer.get("code") + " " + answer.get("msg"));
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static String decode(String s) throws UnsupportedEncodingException {
        return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("stub.server.port", 8089);
        String seed = System.getProperty("stub.server.seed", DEFAULT_SEED);
        final StubServer s = start(port, seed);
        System.out.println("[stub-server] listening on " + s.baseUrl() + " (seed " + seed + ")");
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                s.stop();
            }
        });
    }
}
