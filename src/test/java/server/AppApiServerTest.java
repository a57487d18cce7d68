package server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class AppApiServerTest {

    private AppApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new AppApiServer();
        server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private JsonObject post(String endpoint, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return JsonParser.parseString(scanner.useDelimiter("\\A").next()).getAsJsonObject();
        }
    }

    @Test
    public void secondPageSkipsShownIdsAndEndsShort() throws Exception {
        JsonArray first = post("get_all_video", "offset", "40", "page_no", "1", "videoid_notin", "").getAsJsonArray("result");
        StringBuilder shown = new StringBuilder("2");
        for (int i = 0; i < first.size(); i++) shown.append(',').append(first.get(i).getAsJsonObject().get("id").getAsString());
        JsonArray again = post("get_all_video", "offset", "40", "page_no", "1", "videoid_notin", "1,2").getAsJsonArray("result");
        JsonArray second = post("get_all_video", "offset", "40", "page_no", "2", "videoid_notin", shown.toString()).getAsJsonArray("result");

        assertEquals(40, first.size());
        assertEquals("3", again.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(38, again.size());
        assertEquals(2, second.size());
        assertEquals("41", second.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals(server.getBaseUrl() + "media/package/v2.zip", second.get(0).getAsJsonObject().get("assets_url").getAsString());
    }

    @Test
    public void searchWithNoMatchAnswersNoData() throws Exception {
        JsonObject reply = post("get_all_video_search", "offset", "40", "page_no", "1", "videoid_notin", "", "search", " no such title ");

        assertEquals("0", reply.get("code").getAsString());
        assertEquals(0, reply.getAsJsonArray("result").size());
        assertEquals(" no such title ", server.calls("get_all_video_search").get(0).get("search"));
    }
}
