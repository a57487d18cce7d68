/*
 * Fades pager pages by their distance from the center: position 0 is opaque, 0.25 gives alpha
 * 0.75, and 1 or more away is fully transparent.
 */
package utils;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * The saved-status pager's page change: the page leaving fades out as the next fades in.
 */
public class PageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
