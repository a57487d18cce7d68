/*
 * Loads social.json once in start, then answers every path from one HTTP context: handle splits
 * the path into segments, reads max_id from the raw query and sends the request to a builder that
 * reshapes the loaded users, posts and stories into the API's JSON. After start, the loaded data
 * is only read, never written, by every handler. start must run before any request and before
 * getPort or getBaseUrl, which read the bound server's address and would otherwise hit a null
 * server. Listing answers go through page, which both slices the list and writes the paging keys
 * into the answer. Any runtime error while building an answer becomes a 500 with status fail.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Working replacement of the social API that the saver (instagram.InstagramFeedService) calls,
 * for tests and the start command, which point the app at it with the system property
 * "insta.api.host" = getBaseUrl(). It serves, from stubs/social-data/social.json and the files in
 * stubs/social-data/media/:
 * GET /api/v1/feed/reels_tray/ (users with stories), /api/v1/feed/timeline?max_id= (all posts,
 * newest first), /api/v1/friendships/<uid>/following?max_id=, /api/v1/users/<id>/full_detail_info?max_id=
 * (profile, a page of the user's posts and the user's stories), /p|reel|tv/<code>/?__a=1 (a post
 * or story page by code) and /media/<file>. Pages are cut for real: max_id is the pk of the last
 * item already shown, an empty max_id asks for the first page, and next_max_id/more_available (or
 * big_list) say whether another page follows. Media URLs are made from this server's own address.
 * Cookies and headers are accepted whatever they hold.
 */
public class SocialApiServer {
    public static final String DATA_DIR = "stubs/social-data";

    private HttpServer server;
    private JsonObject data;

    public void start(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(DATA_DIR, "social.json").toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        // Binds to the loopback address only. A port of 0 lets the system pick a free one, so
        // clients should build URLs from getBaseUrl rather than from the port they asked for.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] parts = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
            String maxId = query(exchange, "max_id");
            if (parts.length == 2 && parts[0].equals("media")) {
                sendFile(exchange, parts[1]);
            } else if (parts.length == 2 && (parts[0].equals("p") || parts[0].equals("reel") || parts[0].equals("tv"))) {
                JsonObject page = postPage(parts[1]);
                send(exchange, page == null ? 404 : 200, page == null ? fail("Page not found") : page);
            } else if (String.join("/", parts).equals("api/v1/feed/reels_tray")) {
                send(exchange, 200, reelsTray());
            } else if (String.join("/", parts).equals("api/v1/feed/timeline")) {
                send(exchange, 200, timeline(maxId));
            } else if (parts.length == 5 && parts[2].equals("friendships") && parts[4].equals("following")) {
                JsonObject user = user(parts[3]);
                send(exchange, user == null ? 404 : 200, user == null ? fail("User not found") : following(user, maxId));
            } else if (parts.length == 5 && parts[2].equals("users") && parts[4].equals("full_detail_info")) {
                JsonObject user = user(parts[3]);
                send(exchange, user == null ? 404 : 200, user == null ? fail("User not found") : userDetail(user, maxId));
            } else {
                send(exchange, 404, fail("Not found"));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, fail(String.valueOf(e)));
        }
    }

    // ─── Answers ────────────────────────────────────────────────────────────

    private JsonObject reelsTray() {
        JsonArray tray = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonElement story : data.getAsJsonArray("stories")) {
            String pk = story.getAsJsonObject().get("user").getAsString();
            if (!seen.contains(pk)) {
                seen.add(pk);
                JsonObject entry = new JsonObject();
                entry.addProperty("id", pk);
                entry.add("user", userJson(user(pk)));
                tray.add(entry);
            }
        }
        JsonObject answer = ok();
        answer.add("tray", tray);
        return answer;
    }

    private JsonObject timeline(String maxId) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement post : data.getAsJsonArray("posts")) {
            posts.add(post.getAsJsonObject());
        }
        JsonObject answer = ok();
        JsonArray items = new JsonArray();
        for (JsonObject post : page(posts, maxId, pageSize("timeline"), answer, "more_available")) {
            items.add(mediaJson(post, true));
        }
        answer.add("items", items);
        return answer;
    }

    private JsonObject following(JsonObject user, String maxId) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonElement pk : user.getAsJsonArray("following")) {
            users.add(user(pk.getAsString()));
        }
        JsonObject answer = ok();
        JsonArray list = new JsonArray();
        for (JsonObject followed : page(users, maxId, pageSize("following"), answer, "big_list")) {
            list.add(userJson(followed));
        }
        answer.add("users", list);
        return answer;
    }

    private JsonObject userDetail(JsonObject user, String maxId) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement post : data.getAsJsonArray("posts")) {
            if (post.getAsJsonObject().get("user").getAsString().equals(user.get("pk").getAsString())) {
                posts.add(post.getAsJsonObject());
            }
        }
        JsonObject feed = new JsonObject();
        JsonArray feedItems = new JsonArray();
        for (JsonObject post : page(posts, maxId, pageSize("userFeed"), feed, "more_available")) {
            feedItems.add(mediaJson(post, false));
        }
        feed.add("items", feedItems);
        JsonArray storyItems = new JsonArray();
        for (JsonElement story : data.getAsJsonArray("stories")) {
            if (story.getAsJsonObject().get("user").getAsString().equals(user.get("pk").getAsString())) {
                storyItems.add(mediaJson(story.getAsJsonObject(), false));
            }
        }
        JsonObject reelFeed = new JsonObject();
        reelFeed.add("items", storyItems);
        JsonObject profile = userJson(user);
        JsonObject hdPic = new JsonObject();
        hdPic.addProperty("url", mediaUrl(user.get("pic").getAsString()));
        profile.add("hd_profile_pic_url_info", hdPic);
        JsonObject detail = new JsonObject();
        detail.add("user", profile);
        JsonObject answer = ok();
        answer.add("user_detail", detail);
        answer.add("feed", feed);
        answer.add("reel_feed", reelFeed);
        return answer;
    }

    /**
     * A post's or story's page: graphql.shortcode_media, with edge_sidecar_to_children for a
     * carousel. display_resources list the sizes smallest first.
     */
    private JsonObject postPage(String code) {
        for (String kind : new String[]{"posts", "stories"}) {
            for (JsonElement element : data.getAsJsonArray(kind)) {
                JsonObject post = element.getAsJsonObject();
                if (post.get("code").getAsString().equals(code)) {
                    List<JsonObject> media = mediaOf(post);
                    JsonObject node = graphNode(media.get(0), post);
                    node.addProperty("shortcode", code);
                    node.add("owner", userJson(user(post.get("user").getAsString())));
                    if (media.size() > 1) {
                        node.addProperty("id", post.get("pk").getAsString());
                        JsonArray edges = new JsonArray();
                        for (JsonObject one : media) {
                            JsonObject edge = new JsonObject();
                            edge.add("node", graphNode(one, post));
                            edges.add(edge);
                        }
                        JsonObject children = new JsonObject();
                        children.add("edges", edges);
                        node.add("edge_sidecar_to_children", children);
                    }
                    JsonObject graphql = new JsonObject();
                    graphql.add("shortcode_media", node);
                    JsonObject answer = new JsonObject();
                    answer.add("graphql", graphql);
                    return answer;
                }
            }
        }
        return null;
    }

    // ─── Paging ─────────────────────────────────────────────────────────────

    /**
     * Cuts the page that follows the item whose pk is maxId (the first page when maxId is empty)
     * and writes next_max_id and the more flag into the answer. An unknown maxId gives an empty,
     * last page.
     */
    private List<JsonObject> page(List<JsonObject> all, String maxId, int size, JsonObject answer, String moreKey) {
        int start = 0;
        if (maxId != null && !maxId.isEmpty()) {
            start = all.size();
            for (int i = 0; i < all.size(); i++) {
                if (all.get(i).get("pk").getAsString().equals(maxId)) {
                    start = i + 1;
                }
            }
        }
        int end = Math.min(start + size, all.size());
        boolean more = end < all.size();
        answer.addProperty(moreKey, more);
        if (more) {
            answer.addProperty("next_max_id", all.get(end - 1).get("pk").getAsString());
        } else {
            answer.add("next_max_id", JsonNull.INSTANCE);
        }
        return all.subList(start, end);
    }

    private int pageSize(String name) {
        // Page sizes come from the pageSize object in social.json, so a key missing there throws,
        // and handle's catch turns that into a 500 answer.
        return data.getAsJsonObject("pageSize").get(name).getAsInt();
    }

    // ─── Shapes ─────────────────────────────────────────────────────────────

    private JsonObject user(String pk) {
        for (JsonElement user : data.getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("pk").getAsString().equals(pk)) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject userJson(JsonObject user) {
        JsonObject json = new JsonObject();
        json.addProperty("pk", user.get("pk").getAsLong());
        json.addProperty("username", user.get("username").getAsString());
        json.addProperty("full_name", user.get("full_name").getAsString());
        json.addProperty("profile_pic_url", mediaUrl(user.get("pic").getAsString()));
        json.addProperty("profile_pic_id", user.get("pk").getAsString() + "_pic");
        return json;
    }

    /** A post's media list: "media" is a list for posts and one object for a story. */
    private List<JsonObject> mediaOf(JsonObject post) {
        List<JsonObject> media = new ArrayList<>();
        if (post.get("media").isJsonArray()) {
            for (JsonElement one : post.getAsJsonArray("media")) {
                media.add(one.getAsJsonObject());
            }
        } else {
            media.add(post.getAsJsonObject("media"));
        }
        return media;
    }

    /**
     * A post or story in the API's media shape: media_type 1 image, 2 video, 8 carousel, with
     * image_versions2 (largest first), video_versions and carousel_media. A timeline item also
     * carries its owner, likes and caption.
     */
    private JsonObject mediaJson(JsonObject post, boolean withOwner) {
        List<JsonObject> media = mediaOf(post);
        JsonObject json = versions(media.get(0));
        json.addProperty("pk", post.get("pk").getAsLong());
        json.addProperty("id", post.get("pk").getAsString() + "_" + post.get("user").getAsString());
        json.addProperty("code", post.get("code").getAsString());
        json.addProperty("taken_at", post.get("taken_at").getAsLong());
        if (media.size() > 1) {
            json.addProperty("media_type", 8);
            JsonArray carousel = new JsonArray();
            for (JsonObject one : media) {
                JsonObject child = versions(one);
                child.addProperty("id", one.get("id").getAsString());
                carousel.add(child);
            }
            json.add("carousel_media", carousel);
        }
        if (withOwner) {
            json.add("user", userJson(user(post.get("user").getAsString())));
            json.addProperty("like_count", post.get("like_count").getAsInt());
            JsonObject caption = new JsonObject();
            caption.addProperty("text", post.get("caption").getAsString());
            json.add("caption", caption);
        }
        return json;
    }

    private JsonObject versions(JsonObject one) {
        JsonObject json = new JsonObject();
        boolean video = one.has("video");
        json.addProperty("media_type", video ? 2 : 1);
        // Both image candidates, and the single video version, point at the same file and carry
        // fixed sizes whatever the file's real dimensions. The real service lists separate
        // renditions, so here a client that picks the largest candidate downloads the same bytes
        // as one that picks the smallest.
        JsonArray candidates = new JsonArray();
        candidates.add(size(mediaUrl(one.get("image").getAsString()), 320, "url"));
        candidates.add(size(mediaUrl(one.get("image").getAsString()), 160, "url"));
        JsonObject images = new JsonObject();
        images.add("candidates", candidates);
        json.add("image_versions2", images);
        if (video) {
            JsonArray videos = new JsonArray();
            videos.add(size(mediaUrl(one.get("video").getAsString()), 160, "url"));
            json.add("video_versions", videos);
        }
        return json;
    }

    private JsonObject graphNode(JsonObject one, JsonObject post) {
        JsonObject node = new JsonObject();
        node.addProperty("id", one.get("id").getAsString());
        node.addProperty("is_video", one.has("video"));
        if (one.has("video")) {
            node.addProperty("video_url", mediaUrl(one.get("video").getAsString()));
        } else {
            node.add("video_url", JsonNull.INSTANCE);
        }
        node.addProperty("taken_at_timestamp", post.get("taken_at").getAsLong());
        JsonArray resources = new JsonArray();
        resources.add(size(mediaUrl(one.get("image").getAsString()), 160, "src"));
        resources.add(size(mediaUrl(one.get("image").getAsString()), 320, "src"));
        node.add("display_resources", resources);
        return node;
    }

    private JsonObject size(String url, int side, String key) {
        JsonObject json = new JsonObject();
        json.addProperty(key, url);
        json.addProperty("width", side);
        json.addProperty("height", side);
        return json;
    }

    private String mediaUrl(String file) {
        return getBaseUrl() + "media/" + file;
    }

    private JsonObject ok() {
        JsonObject json = new JsonObject();
        json.addProperty("status", "ok");
        return json;
    }

    private JsonObject fail(String message) {
        JsonObject json = new JsonObject();
        json.addProperty("message", message);
        json.addProperty("status", "fail");
        return json;
    }

    // ─── Transport ──────────────────────────────────────────────────────────

    private String query(HttpExchange exchange, String name) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equals(name)) {
                    return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                }
            }
        }
        return "";
    }

    private void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        write(exchange, code, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        File file = new File(new File(DATA_DIR, "media"), name);
        if (name.contains("..") || !file.isFile()) {
            send(exchange, 404, fail("No such media"));
            return;
        }
        // The type is chosen from the name alone: only a name ending in .mp4 is sent as video, and
        // every other file goes out as image/jpeg.
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4" : "image/jpeg");
        write(exchange, 200, Files.readAllBytes(file.toPath()));
    }

    private void write(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
