/*
 * Drives FavoriteActivity's two lists through Robolectric. The first test marks a template as a
 * favourite through a HomeFeedAdapter built by hand, then checks that the favourites list shows
 * it, filters it by search text, opens the editor from it and deletes it. The second test writes a
 * short clip with ffmpeg into AppPaths.creationDir, then checks that the creations list shows it,
 * plays it and deletes it only after confirmation. Both tests use the package-visible helpers
 * open, count and confirm. The state they depend on lives outside the activity: the favourite
 * store that the adapter and the screen both read, and the files in the creations folder.
 */
package com.zalberia.particle.ly.lyrical.status.maker.Category;

import static com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.StatusFiles;
import com.zalberia.particle.ly.lyrical.status.maker.activity.CreateActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.FinalVideoShareScreen;
import com.zalberia.particle.ly.lyrical.status.maker.activity.StatusImageTest;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ads.AppPaths;
import app.ads.AppUtils;
import app.gallery.HomeFeedAdapter;

/**
 * Favourites and creations: FavoriteActivity started as NewHomeActivity starts it (extra
 * "frgValue"), filled by the Videos feed's heart and by a clip in the folder the editor exports to.
 */
@RunWith(RobolectricTestRunner.class)
public class MyItemsTest {

    @Before
    public void setUp() {
        // Both storage permissions are granted to the Robolectric application before every test,
        // so both screens run as if the user had allowed storage access.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Builds FavoriteActivity with the same "frgValue" extra the app sends, with "favorite" or
     * "creation" as the value. It runs the activity through setup, then calls StatusImageTest.idle
     * before returning it, so callers read the lists after start-up work has been processed.
     */
    static Activity open(String frgValue) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteActivity.class).putExtra("frgValue", frgValue);
        Activity activity = Robolectric.buildActivity(FavoriteActivity.class, intent).setup().get();
        StatusImageTest.idle();
        return activity;
    }

    /**
     * Returns -1 when the RecyclerView has no adapter yet, so an expected count of 0 means an
     * empty list, not a list that was never filled.
     */
    static int count(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * Presses yes on the most recently shown dialog. The caller must have opened a confirmation
     * dialog just before, or ShadowDialog.getLatestDialog returns an older dialog or null.
     */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
    }

    @Test
    public void heartInTheFeedAddsAFavouriteThatFiltersOpensAndDeletes() throws Exception {
        // Reads the stub server's template list from a path relative to the working directory, so
        // the test must run from the module root. Only the first template is used after this.
        String json = new String(Files.readAllBytes(new File("stubs/server-data/templates.json").toPath()), StandardCharsets.UTF_8);
        List<Template> all = new Gson().fromJson(json, new TypeToken<List<Template>>() { }.getType());
        Template template = all.get(0);
        // OldHomeActivity only supplies a context here. The adapter wraps a one-item list and a
        // no-op click callback, so only the heart toggle is exercised and no real feed is loaded.
        Activity feed = Robolectric.setupActivity(OldHomeActivity.class);
        List<Object> items = new ArrayList<>();
        items.add(template);
        HomeFeedAdapter adapter = new HomeFeedAdapter(feed, items, t -> { });
        // View type 0 with a plain FrameLayout parent yields a VideoViewHolder, which the cast
        // below relies on. Binding position 0 attaches the heart to the template.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(feed), 0);
        adapter.onBindViewHolder(holder, 0);
        ((HomeFeedAdapter.VideoViewHolder) holder).favoriteIcon.performClick();
        assertTrue(adapter.isFavorite(template.getId()));

        // The favourites screen is a separate object from the adapter, yet it lists the favourite,
        // so the two share a store rather than in-memory state.
        Activity favourites = open("favorite");
        assertEquals(1, count(favourites, R.id.categoryRecycler));
        EditText search = favourites.findViewById(R.id.search_edit);
        // The list refilters as the text changes. A title that matches nothing gives 0 rows.
        // Characters 1 to 3 of the real title, in upper case, still give 1 row, so the match is a
        // case-insensitive substring rather than a prefix.
        search.setText("no such title");
        assertEquals(0, count(favourites, R.id.categoryRecycler));
        search.setText(template.getTitle().substring(1, 4).toUpperCase());
        assertEquals(1, count(favourites, R.id.categoryRecycler));

        // The edit button starts CreateActivity with the whole Template as the serializable extra
        // "video". Only its id is compared.
        StatusImageTest.firstRow(favourites.findViewById(R.id.categoryRecycler)).findViewById(R.id.edit).performClick();
        Intent started = shadowOf(favourites).getNextStartedActivity();
        assertEquals(CreateActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(template.getId(), ((Template) started.getSerializableExtra("video")).getId());

        // After the delete is confirmed, the row disappears and the adapter no longer reports the
        // template as a favourite, so removal reaches the same store the heart writes to.
        StatusImageTest.firstRow(favourites.findViewById(R.id.categoryRecycler)).findViewById(R.id.delete).performClick();
        confirm();
        assertEquals(0, count(favourites, R.id.categoryRecycler));
        assertFalse(adapter.isFavorite(template.getId()));
    }

    @Test
    public void exportedVideoIsListedPlaysAndDeletesAfterConfirming() throws Exception {
        // The shared export folder is wiped and recreated, so the list holds only the clip made
        // here. Leftover files from other runs would change the counts.
        AppUtils.deleteRecursive(null, AppPaths.creationDir);
        AppPaths.creationDir.mkdirs();
        File clip = new File(AppPaths.creationDir, "video_1.mp4");
        // ffmpeg's lavfi colour source makes a one-second, 360x640, solid red clip in yuv420p,
        // which gives the list a real, playable video file.
        StatusFiles.ffmpeg("-f", "lavfi", "-i", "color=c=red:s=360x640:d=1", "-pix_fmt", "yuv420p", clip.getPath());

        Activity creations = open("creation");
        // The creations list fills asynchronously, so await polls the count with a limit of 5
        // before the assertion runs.
        await(() -> count(creations, R.id.recycler) == 1, 5);
        assertEquals(1, count(creations, R.id.recycler));

        // Tapping the row starts FinalVideoShareScreen and passes the clip's absolute path as
        // "videoPath".
        StatusImageTest.firstRow(creations.findViewById(R.id.recycler)).findViewById(R.id.mainView).performClick();
        Intent started = shadowOf(creations).getNextStartedActivity();
        assertEquals(FinalVideoShareScreen.class.getName(), started.getComponent().getClassName());
        assertEquals(clip.getAbsolutePath(), started.getStringExtra("videoPath"));

        // The delete button only opens the confirmation: the file is still there until confirm
        // presses yes. Removing the file and refreshing the list happen after that, which is why
        // there is a second wait.
        StatusImageTest.firstRow(creations.findViewById(R.id.recycler)).findViewById(R.id.delete).performClick();
        assertTrue(clip.exists());
        confirm();
        await(() -> !clip.exists() && count(creations, R.id.recycler) == 0, 5);
        assertFalse(clip.exists());
        assertEquals(0, count(creations, R.id.recycler));
    }
}
