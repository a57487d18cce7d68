/*
 * Reads categories.json and templates.json once, in the constructor, into lists of string maps
 * that every request then reads without changing; start must run before getPort, getBaseUrl,
 * remoteConfig or any answer, because they all read the bound server. Each request runs on a
 * daemon pool thread through handle: a path under /media/ goes to serveFile, which refuses any
 * file outside the data folder and honours a single byte range. Any other path is taken as an
 * endpoint named by its last segment, with query and body form fields merged (a body field
 * overrides a query field of the same name). The call is logged in the synchronized calls list,
 * and answer builds the reply, or gives null for a 404.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The local replacement of the app's own content server (the one `AppPaths.apiUrl`/`baseUrl`
 * point at). It answers the app's Volley form POSTs from the data files in stubs/server-data
 * (categories.json, templates.json) and serves the media those files name (media/: thumbnails,
 * preview clips, template packages). Media paths in the data are relative; every answer turns
 * them into http://127.0.0.1:port/... URLs of this server. Reports and tracking calls are
 * recorded in memory (calls(endpoint)). Replies are {"code":"1","result":[...]}; any other code
 * is the app's "No Data found".
 */
public class AppApiServer {

    public static final File DEFAULT_DATA = new File("stubs/server-data");
    static final List<String> MEDIA_KEYS = Arrays.asList("category_image", "category_cover_image",
            "thumb_image", "thumb_nimage", "video_url", "assets_url");
    static final List<String> RECORDED = Arrays.asList("report_user", "crash_report",
            "add_video_view", "add_video_share", "add_video_like");

    private final File dataDir;
    private final List<Map<String, String>> categories;
    private final List<Map<String, String>> templates;
    private final List<Map<String, String>> calls = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new Gson();
    private HttpServer server;
    private ExecutorService executor;

    public AppApiServer() throws IOException {
        this(DEFAULT_DATA);
    }

    public AppApiServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.categories = read("categories.json");
        this.templates = read("templates.json");
    }

    private List<Map<String, String>> read(String name) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
        return gson.fromJson(text, new TypeToken<List<LinkedHashMap<String, String>>>() {
        }.getType());
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-api-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The root URL, also what `baseUrl` and `apiUrl` of the remote config are set to. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** The keys the remote-config node (LYLYLite) needs for the app to use this server. */
    public Map<String, String> remoteConfig() {
        Map<String, String> config = new LinkedHashMap<>();
        config.put("baseUrl", getBaseUrl());
        config.put("apiUrl", getBaseUrl());
        config.put("mediaBaseUrl", getBaseUrl() + "media/");
        config.put("privacypolicy", getBaseUrl() + "media/privacy_policy.html");
        return config;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The form parameters of every API call to this endpoint, oldest first. */
    public List<Map<String, String>> calls(String endpoint) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (calls) {
            for (Map<String, String> call : calls) {
                if (endpoint.equals(call.get("endpoint"))) found.add(call);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/media/")) {
                serveFile(exchange, path.substring(1));
                return;
            }
            String endpoint = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            try (InputStream in = exchange.getRequestBody()) {
                parseForm(new String(readAll(in), StandardCharsets.UTF_8), params);
            }
            Map<String, String> call = new LinkedHashMap<>(params);
            call.put("endpoint", endpoint);
            calls.add(call);
            Object reply = answer(endpoint, params);
            if (reply == null) {
                send(exchange, 404, "application/json", gson.toJson(noData("Unknown endpoint")).getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    Object answer(String endpoint, Map<String, String> params) {
        switch (endpoint) {
            case "get_home_category": {
                // Four categories a page: the home screen takes a page under 4 as the last one.
                List<Map<String, Object>> page = new ArrayList<>();
                for (Map<String, String> category : page(categories, params, 4, Collections.emptySet())) {
                    Map<String, Object> item = new LinkedHashMap<>(withUrls(category));
                    List<Map<String, String>> strip = new ArrayList<>();
                    for (Map<String, String> t : templates) {
                        if (category.get("category_id").equals(t.get("category_id"))) strip.add(withUrls(t));
                    }
                    item.put("template", strip);
                    page.add(item);
                }
                return page.isEmpty() ? noData("No Data found") : result(page);
            }
            case "get_all_main_category": {
                List<Map<String, String>> all = new ArrayList<>();
                for (Map<String, String> category : categories) {
                    Map<String, String> item = withUrls(category);
                    // model.Category reads getId/getName/getCover_image: both key styles are sent.
                    item.put("id", item.get("category_id"));
                    item.put("name", item.get("category_name"));
                    item.put("cover_image", item.get("category_cover_image"));
                    all.add(item);
                }
                return result(all);
            }
            case "get_all_video":
            case "get_all_video_search": {
                String search = params.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
                String categoryId = params.getOrDefault("category_id", "");
                List<Map<String, String>> matching = new ArrayList<>();
                for (Map<String, String> t : templates) {
                    if (!categoryId.isEmpty() && !categoryId.equals(t.get("category_id"))) continue;
                    if (!t.get("title").toLowerCase(Locale.ROOT).contains(search)
                            && !t.get("category_name").toLowerCase(Locale.ROOT).contains(search)) continue;
                    matching.add(t);
                }
                Set<String> shown = new HashSet<>(Arrays.asList(params.getOrDefault("videoid_notin", "").split(",")));
                List<Map<String, String>> page = new ArrayList<>();
                for (Map<String, String> t : page(matching, params, 40, shown)) page.add(withUrls(t));
                return page.isEmpty() ? noData("No Data found") : result(page);
            }
            case "get_video": {
                for (Map<String, String> t : templates) {
                    if (t.get("id").equals(params.get("data_id"))) {
                        // The app reads the template from the top level of the reply.
                        Map<String, String> reply = new LinkedHashMap<>();
                        reply.put("code", "1");
                        reply.putAll(withUrls(t));
                        return reply;
                    }
                }
                return noData("No Data found");
            }
            default:
                if (RECORDED.contains(endpoint)) {
                    Map<String, String> reply = new LinkedHashMap<>();
                    reply.put("code", "1");
                    reply.put("message", "Saved");
                    return reply;
                }
                return null;
        }
    }

    /**
     * Page `page_no` (from 1) of `offset` items (default pageSize) over the list, without the ids
     * the app already shows (videoid_notin).
     */
    static List<Map<String, String>> page(List<Map<String, String>> list, Map<String, String> params, int pageSize, Set<String> shown) {
        int size = number(params.get("offset"), pageSize);
        int pageNo = Math.max(1, number(params.get("page_no"), 1));
        List<Map<String, String>> page = new ArrayList<>();
        for (int i = (pageNo - 1) * size; i < Math.min(list.size(), pageNo * size); i++) {
            if (!shown.contains(list.get(i).get("id"))) page.add(list.get(i));
        }
        return page;
    }

    static int number(String text, int fallback) {
        try {
            return text == null || text.trim().isEmpty() ? fallback : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private Map<String, String> withUrls(Map<String, String> item) {
        Map<String, String> copy = new LinkedHashMap<>(item);
        for (String key : MEDIA_KEYS) {
            String value = copy.get(key);
            if (value != null && !value.isEmpty() && !value.startsWith("http")) copy.put(key, getBaseUrl() + value);
        }
        return copy;
    }

    private static Map<String, Object> result(List<?> items) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", "1");
        reply.put("result", items);
        return reply;
    }

    private static Map<String, Object> noData(String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", "0");
        reply.put("message", message);
        reply.put("result", new ArrayList<>());
        return reply;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Serves a file under the data folder, with byte ranges for the players. */
    private void serveFile(HttpExchange exchange, String relative) throws IOException {
        File file = new File(dataDir, relative).getCanonicalFile();
        if (!file.getPath().startsWith(dataDir.getCanonicalPath() + File.separator) || !file.isFile()) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        long length = file.length();
        long from = 0, to = length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] ends = range.substring(6).split("-", -1);
            if (!ends[0].isEmpty()) from = Long.parseLong(ends[0]);
            if (ends.length > 1 && !ends[1].isEmpty()) to = Math.min(to, Long.parseLong(ends[1]));
            if (from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + length);
                send(exchange, 416, "text/plain", new byte[0]);
                return;
            }
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + length);
        }
        byte[] body = new byte[(int) (to - from + 1)];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            in.seek(from);
            in.readFully(body);
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        send(exchange, range != null ? 206 : 200, contentType(file.getName()), body);
    }

    private static String contentType(String name) {
        if (name.endsWith(".jpg")) return "image/jpeg";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".zip")) return "application/zip";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** Manual run: java server.AppApiServer [port] [dataDir]; prints the remote-config keys. */
    public static void main(String[] args) throws IOException {
        AppApiServer server = new AppApiServer(args.length > 1 ? new File(args[1]) : DEFAULT_DATA);
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("App API server on " + server.getBaseUrl());
        System.out.println(new Gson().toJson(server.remoteConfig()));
    }
}
