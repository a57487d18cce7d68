/*
 * Supplies view-pager fragments: an image page at position 0, a video page at 1 and a download
 * page at 2, with the page count taken from the constructor argument.
 */
package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.home.BusinessImageFragment;
import app.home.BusinessVideoFragment;
import app.home.DownloadFragment;

public class BusinessPagerAdapter extends FragmentPagerAdapter {
    public int count;

    public BusinessPagerAdapter(FragmentManager fragmentManager, int i) {
        super(fragmentManager);
        this.count = i;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Fragment getItem(int i) {
        if (i == 0) {
            return new BusinessImageFragment();
        }
        if (i == 1) {
            return new BusinessVideoFragment();
        }
        // Any position other than 0, 1 or 2 returns null, so the count passed to the constructor
        // should not go above 3.
        if (i != 2) {
            return null;
        }
        return new DownloadFragment();
    }
}
