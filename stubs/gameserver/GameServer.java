/*
 * Stand-in for the game's account and invite servers (a game's server, which can't be had here):
 * one small HTTP server on this machine, on the port that the string resource efunDynamicPreUrl
 * names. Each path answers from a small data file in stubs/data/ and keeps in memory what calls
 * change. AccountRoutes and InviteRoutes register the paths.
 */
package gameserver;

import android.content.Context;
import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GameServer {
    /** Answers one call: the form and query parameters in, the response body out. */
    public interface Route {
        String answer(Map<String, String> params) throws Exception;
    }

    private static HttpServer server;
    private static final Map<String, Route> routes = new HashMap<String, Route>();

    /** Starts the server once, on the port of the account server's preferred URL. */
    public static synchronized void start(Context context) throws IOException {
        if (server != null) {
            return;
        }
        int id = context.getResources().getIdentifier("efunDynamicPreUrl", "string", context.getPackageName());
        int port = Uri.parse(context.getString(id)).getPort();
        routes.clear();
        AccountRoutes.register();
        InviteRoutes.register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body;
            int status = 200;
            try {
                Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                params.putAll(parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                Route route = routes.get(exchange.getRequestURI().getPath());
                if (route == null) {
                    status = 404;
                    body = "not found".getBytes(StandardCharsets.UTF_8);
                } else {
                    body = route.answer(params).getBytes(StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                status = 500;
                body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A data file in stubs/data/ (another folder through -Dstubs.dir), read anew at each call. */
    public static JSONObject data(String name) throws Exception {
        File file = new File(System.getProperty("stubs.dir", "stubs"), "data/" + name);
        return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (form == null || form.isEmpty()) {
            return params;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
