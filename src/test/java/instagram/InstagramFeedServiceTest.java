package instagram;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;

import callbacks.ResultCallback;
import feed.FeedPage;
import server.SocialApiServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstagramFeedServiceTest {
    private final SocialApiServer server = new SocialApiServer();

    @Before
    public void start() throws Exception {
        server.start(0);
        System.setProperty("insta.api.host", server.getBaseUrl());
    }

    @After
    public void stop() {
        System.clearProperty("insta.api.host");
        server.stop();
    }

    // The timeline is read page by page: each next_max_id asks for the posts after the last one shown, until more_available is false.
    @Test
    public void timelinePagesFollowNextMaxIdToTheEnd() throws Exception {
        InstagramFeedService service = InstagramFeedService.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        List<Long> ids = new ArrayList<>();
        String cursor = "";
        FeedPage page;
        do {
            final FeedPage[] answer = new FeedPage[1];
            service.fetchTimeline(new ResultCallback<FeedPage>() {
                public void onNext(FeedPage response) { answer[0] = response; }
                public void onError(Throwable error) { throw new AssertionError(error); }
                public void onComplete() { }
            }, cursor);
            for (int i = 0; i < 500 && answer[0] == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            page = answer[0];
            for (int i = 0; i < page.getItems().size(); i++) {
                ids.add(page.getItems().get(i).getId());
            }
            cursor = page.getNextCursor();
        } while (page.isMoreAvailable());
        assertEquals(Arrays.asList(3108L, 3107L, 3106L, 3105L, 3104L, 3103L, 3102L, 3101L, 3100L), ids);
    }
}
