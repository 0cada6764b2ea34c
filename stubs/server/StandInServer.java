/*
 * Stand-in for the app's backend server (not the real one): a small HTTP server on the JDK's
 * com.sun.net.httpserver, on a loopback port. It answers the form POSTs that RemoteService names
 * with the {"code","msg","data"} envelope, keeps members, orders and the like in memory, and is
 * seeded from data.json beside this file. Each area of the app adds its paths through route(),
 * and its web pages through page(). The help pages the app's web views open are plain pages, a
 * title and a line each, from the "helpPages" key of data.json.
 * Run alone: java -cp target/classes:<gson jar> server.StandInServer [port]
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInServer {

    /** One path's work: takes the form fields, returns the envelope. */
    public interface Handler {
        Map<String, Object> handle(Map<String, String> form) throws Exception;
    }

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    public final JsonObject data;
    public final Members members;
    public final Pay pay;
    public final MemberCentre memberCentre;
    public final Trip trip;

    private StandInServer(int port, File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        members = new Members(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        pay = new Pay(this);
        new DayBooking(this, new DayRent(this));
        new Wallet(this);
        memberCentre = new MemberCentre(this);
        new TimeShare(this);
        trip = new Trip(this);
        new Home(this);
        for (Map.Entry<String, JsonElement> help : data.getAsJsonObject("helpPages").entrySet()) {
            JsonObject text = help.getValue().getAsJsonObject();
            page(help.getKey(), query -> "<html><head><title>" + text.get("title").getAsString() + "</title></head><body><p>"
                    + text.get("line").getAsString() + "</p></body></html>");
        }
    }

    /** Starts on a free loopback port, with the data file beside this source. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        String dataFile = System.getProperty("standin.data", "stubs/server/data.json");
        return new StandInServer(port, new File(dataFile));
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** One page's work: takes the query fields, returns the HTML. */
    public interface Page {
        String html(Map<String, String> query);
    }

    /** Serves a web page (not the envelope) at path, as a browser or the app's WebView loads it. */
    public void page(String path, Page page) {
        http.createContext("/" + path, exchange -> {
            byte[] out;
            synchronized (this) {
                out = page.html(parseForm(exchange.getRequestURI().getRawQuery())).getBytes(StandardCharsets.UTF_8);
            }
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    public static Map<String, Object> reply(int code, String msg, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        body.put("data", data);
        return body;
    }

    public static Map<String, Object> ok(Object data) {
        return reply(1, "操作成功", data);
    }

    public static Map<String, Object> fail(String msg) {
        return reply(0, msg, null);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Handler handler = routes.get(path);
        Map<String, Object> body;
        int status = 200;
        if (handler == null) {
            status = 404;
            body = reply(404, "no such path: " + path, null);
        } else {
            try {
                byte[] raw = readAll(exchange.getRequestBody());
                String type = exchange.getRequestHeaders().getFirst("Content-Type");
                Map<String, String> form = type != null && type.startsWith("multipart/form-data")
                        ? Multipart.parse(type, raw) : parseForm(new String(raw, StandardCharsets.UTF_8));
                form.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
                synchronized (this) {
                    body = handler.handle(form);
                }
            } catch (Exception e) {
                status = 500;
                body = reply(500, String.valueOf(e), null);
            }
        }
        byte[] out = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server at " + server.url());
    }
}
