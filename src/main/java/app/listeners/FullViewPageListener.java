/*
 * Keeps FullViewActivity.currentPosition equal to the page the ViewPager last selected.
 */
package app.listeners;

import androidx.viewpager.widget.ViewPager;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.FullViewActivity;

public class FullViewPageListener implements ViewPager.OnPageChangeListener {

    public final FullViewActivity activity;

    public FullViewPageListener(FullViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty because only page selection matters here; scroll progress and scroll-state
     * changes are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
