package com.BrateFen.standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the SDK backend, a billing and sign-in service: a plain HTTPS server on the JDK's
 * HttpsServer with in-memory state, answering each path that the SDK calls. Not the real
 * service.
 *
 * One envelope (BaseData) both ways:
 * - request: POST /Api/&lt;path&gt; with {"Gid", "Data", "Type":"cy", "Version"[, "Uid"]}, where
 *   "Data" is the signed parameter JSON made by RequestUtils.sign;
 * - reply: {"Code":1, "Msg":"", "Data":"&lt;payload JSON&gt;"} on success, where the payload holds
 *   "Msg" and the fields of the DAO that the caller parses; {"Code":0, "Msg":"&lt;error&gt;"} on failure.
 * GET paths serve the files in {@link #files} (patch files, pay pages) and the {@link #pages}.
 *
 * Key and certificate: stubs/standin.p12 (password "standin"), trusted by the app's JVM through
 * -Djavax.net.ssl.trustStore. Start in-process with {@link #start(int)} or as a process with
 * the port as its argument.
 */
public class StandInServer {

    /** Answers one API path; throws Failure for a reply with Code 0. */
    public interface Route {
        JsonObject handle(JsonObject params, JsonObject body) throws Failure;
    }

    /** Answers the GET paths under one prefix with a page, from the path's key/value parts. */
    public interface Page {
        String html(Map<String, String> parts) throws Failure;
    }

    public static class Failure extends Exception {
        public Failure(String message) {
            super(message);
        }
    }

    public final Map<String, Route> routes = new HashMap<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, Page> pages = new HashMap<>();
    public final Accounts accounts = new Accounts();
    public final InitRoutes init;
    public final RoleRoutes role;
    public final PayRoutes pay;

    private final HttpsServer server;

    private StandInServer(int port) throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "stubs/standin.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", new Dispatcher());
        init = new InitRoutes(this);
        new LoginRoutes(this);
        new AccountRoutes(this);
        role = new RoleRoutes(this);
        pay = new PayRoutes(this);
    }

    public static StandInServer start(int port) throws Exception {
        StandInServer standIn = new StandInServer(port);
        standIn.server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    /** host:port, as ApiHost.setHosts takes it. */
    public String host() {
        return "localhost:" + server.getAddress().getPort();
    }

    public String url(String path) {
        return "https://" + host() + path;
    }

    public static JsonObject ok() {
        JsonObject payload = new JsonObject();
        payload.addProperty("Msg", "");
        return payload;
    }

    public static void main(String[] args) throws Exception {
        StandInServer standIn = start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("stand-in server on " + standIn.url("/Api/"));
    }

    class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            byte[] reply;
            String type = "application/json; charset=UTF-8";
            if ("GET".equals(exchange.getRequestMethod())) {
                reply = files.containsKey(path) ? files.get(path) : page(path);
                if (reply == null) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                type = path.endsWith(".jar") ? "application/octet-stream" : "text/html; charset=UTF-8";
            } else {
                reply = answer(path.replaceFirst("^/Api/", ""), read(exchange.getRequestBody())).toString().getBytes("UTF-8");
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        }
    }

    JsonObject answer(String path, String text) {
        JsonObject envelope = new JsonObject();
        try {
            Route route = routes.get(path);
            if (route == null) {
                throw new Failure("unknown path " + path);
            }
            JsonObject body = JsonParser.parseString(text).getAsJsonObject();
            JsonObject params = JsonParser.parseString(body.get("Data").getAsString()).getAsJsonObject();
            JsonObject payload = route.handle(params, body);
            envelope.addProperty("Code", 1);
            envelope.addProperty("Msg", "");
            envelope.addProperty("Data", payload.toString());
        } catch (Failure e) {
            envelope.addProperty("Code", 0);
            envelope.addProperty("Msg", e.getMessage());
        }
        return envelope;
    }

    byte[] page(String path) throws IOException {
        for (Map.Entry<String, Page> page : pages.entrySet()) {
            if (path.startsWith(page.getKey())) {
                String[] parts = path.substring(page.getKey().length()).split("/");
                Map<String, String> values = new HashMap<>();
                for (int i = 0; i + 1 < parts.length; i += 2) {
                    values.put(parts[i], parts[i + 1]);
                }
                try {
                    return page.getValue().html(values).getBytes("UTF-8");
                } catch (Failure e) {
                    return ("<html><body><p>" + e.getMessage() + "</p></body></html>").getBytes("UTF-8");
                }
            }
        }
        return null;
    }

    static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    static String text(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : "";
    }
}
