/*
 * Handles a tap on a status thumbnail: the first tap copies the file into AppPaths.saveDir and
 * adds it to the saved list, and later taps open it in a video or image viewer through the
 * fragment's ad step. The owner's callback must be a StatusListCallback, since it is cast to reach
 * the fragment. The position indexes StatusListFragment.statusPaths rather than the adapter's own
 * list.
 */
package app.gallery2;

import android.content.Intent;
import android.view.View;

import com.zalberia.particle.ly.lyrical.status.maker.wa.ImagePreviewActivity;
import com.zalberia.particle.ly.lyrical.status.maker.wa.VideoActivity;

import app.ads.AppPaths;

import app.images.SavedImagesFragment;
import app.images.StatusListFragment;
import app.images.StatusListFragment.StatusListCallback;

import java.io.File;
import java.io.IOException;

public class OpenMediaListener implements View.OnClickListener {
    public final ThumbnailAdapter owner;
    public final int position;

    public OpenMediaListener(ThumbnailAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ThumbnailAdapter.ThumbnailCallback callback = owner.callback;
        int index = position;
        StatusListCallback statusCallback = (StatusListCallback) callback;
        StatusListFragment fragment = statusCallback.fragment;
        File saveDir = AppPaths.saveDir;
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        String path = StatusListFragment.statusPaths.get(index);
        // For "/a/b/clip.mp4" this gives "clip.mp4"; with no slash, lastIndexOf returns -1 and the
        // whole path is used.
        String fileName = path.substring(path.lastIndexOf("/") + 1);
        if (!new File(saveDir + "/" + fileName).exists()) {
            // not saved yet: copy it into the save folder and show it in the saved list
            try {
                StatusListFragment.Copyfiles(fragment, new File(path), new File(saveDir + "/" + fileName));
                fragment.markCopied(index);
                String savedPath = saveDir + "/" + fileName;
                // The saved file goes to the front of photoPaths, and the saved grid gets a fresh
                // adapter built on that list.
                SavedImagesFragment.photoPaths.add(0, savedPath);
                SavedImagesFragment.adapter = new ImageAdapter(fragment.getActivity(), SavedImagesFragment.photoPaths);
                SavedImagesFragment.gridView.setAdapter(SavedImagesFragment.adapter);
            } catch (IOException e) {
                // copy failed; the lists are left unchanged
            }
        } else if (!path.contains(".jpg") && !path.contains(".JPG") && !path.contains(".png")
                && !path.contains(".PNG") && !path.contains(".JPEG")) {
            fragment.intent = new Intent(fragment.getActivity(), VideoActivity.class);
            // This is the index of the saved copy in photoPaths, or -1 if it is not listed; the
            // "path" extra still points at the source file.
            fragment.intent.putExtra("positon", SavedImagesFragment.photoPaths.indexOf(saveDir + "/" + fileName));
            fragment.intent.putExtra("path", path);
            fragment.intent.putExtra("Main", "yes");
            fragment.showAdOrOpen();
        } else {
            fragment.intent = new Intent(fragment.getActivity(), ImagePreviewActivity.class);
            fragment.intent.putExtra("path", path);
            fragment.showAdOrOpen();
        }
    }
}
