/*
 * Pages StoryItem entries in a ViewPager, each as an ImageView into which Glide loads the entry's
 * imageUrl. The returned view is the page's key and is removed again in destroyItem.
 */
package adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import models.StoryItem;

/**
 * The full view's pages: each page shows the picture of one item (a video's cover picture).
 */
public class StoryPagerAdapter extends PagerAdapter {
    public ArrayList<StoryItem> items;
    public Activity activity;

    /**
     * getItemPosition is not overridden, so it keeps PagerAdapter's POSITION_UNCHANGED and
     * existing pages keep their views after notifyDataSetChanged.
     */
    public StoryPagerAdapter(ArrayList<StoryItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        Glide.with(activity).load(items.get(position).imageUrl).into(image);
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
