/*
 * Pages a list of files in a ViewPager, one Glide-loaded ImageView per page. The view itself is
 * the page's key object, and isViewFromObject compares it by identity.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

/**
 * The saved files' pages: each page shows one file (a video's first frame).
 */
public class GalleryFullPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<File> files;

    public GalleryFullPagerAdapter(Context context, ArrayList<File> files, Object host) {
        this.context = context;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all pages, so a file
        // removed from the list disappears at once instead of leaving a stale page.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        Glide.with(context).load(files.get(position)).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
