/*
 * Records each newly selected ViewPager page in GalleryFullViewActivity.currentPosition. The
 * delete, share and repost handlers use that index to pick the file, and the scroll callbacks do
 * nothing.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.GalleryFullViewActivity;

public class GalleryFullPageListener implements ViewPager.OnPageChangeListener {

    public final GalleryFullViewActivity activity;

    public GalleryFullPageListener(GalleryFullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        // Prints the index to standard output on every selection.
        System.out.println("Current position==" + activity.currentPosition);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
