// Stand-in for the app's admin server (registration, settings, the three content feeds and their
// images), on the JDK's HttpServer. Run: java stubs/admin/AdminServer.java 18480 stubs/admin
package admin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminServer {
    static final String PATH = "/play/admin/";
    /** The account and application codes this server is set up for. */
    static final String ACCOUNT_CODE = "3", APPLICATION_CODE = "47";

    private final File folder;
    private final String base;
    /** The registration reply, with {base} and {success} filled in; read on every registration. */
    public File settings;
    public final List<Map<String, String>> registrations = new ArrayList<>();
    public final HttpServer server;

    /** Serves folder/settings.json and folder/content on 127.0.0.1:port. */
    public AdminServer(int port, File folder) throws IOException {
        this.folder = folder;
        this.settings = new File(folder, "settings.json");
        this.base = "http://127.0.0.1:" + port + PATH;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new AdminServer(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Admin stand-in at http://127.0.0.1:" + args[0] + PATH);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PATH.length());
        try {
            if (path.equals("json-register-user.php") && exchange.getRequestMethod().equals("POST")) {
                send(exchange, 200, "application/json", register(new String(readAll(exchange), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("feed/")) {
                send(exchange, 200, "application/json", feed(path.substring(5)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("content/") && !path.contains("..") && new File(folder, path).isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(folder, path).toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private String register(String form) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        synchronized (registrations) {
            registrations.add(fields);
        }
        System.out.println("registration " + fields);
        boolean success = ACCOUNT_CODE.equals(fields.get("accountCode")) && APPLICATION_CODE.equals(fields.get("applicationCode"));
        return new String(Files.readAllBytes(settings.toPath()), StandardCharsets.UTF_8)
                .replace("{base}", base).replace("{success}", String.valueOf(success));
    }

    /** One entry per category folder of content/type, each PNG an item that is its own banner and thumb. */
    private String feed(String type) {
        StringBuilder json = new StringBuilder("{\"data\":[");
        for (File category : sorted(new File(folder, "content/" + type))) {
            List<File> images = sorted(category);
            if (!category.isDirectory() || images.isEmpty()) {
                continue;
            }
            String url = base + "content/" + type + "/" + category.getName() + "/";
            json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                    .append("{\"name\":\"").append(category.getName())
                    .append("\",\"img_main_banner\":\"").append(url).append(images.get(0).getName())
                    .append("\",\"img_data\":[");
            for (int i = 0; i < images.size(); i++) {
                String image = url + images.get(i).getName();
                json.append(i == 0 ? "" : ",").append("{\"img_banner\":\"").append(image)
                        .append("\",\"img_thumb\":\"").append(image).append("\"}");
            }
            json.append("]}");
        }
        return json.append("]}").toString();
    }

    private static List<File> sorted(File dir) {
        File[] files = dir.listFiles();
        List<File> list = files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
        list.sort(null);
        return list;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
