/*
 * Supplies the pages of a tabbed pager. Three fragments are created once, when the adapter is
 * built, and getItem returns those same instances for positions 0, 1 and 2. getCount reports the
 * count given to the constructor. With a count above three, getItem returns null for the pages
 * past the third.
 */
package app.gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.home.DownloadFragment;
import app.home.ImageFragment;
import app.home.VideoFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    public ImageFragment firstFragment = new ImageFragment();
    public VideoFragment secondFragment = new VideoFragment();
    public DownloadFragment thirdFragment = new DownloadFragment();

    public int pageCount;


    public TabPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager, pageCount);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return this.pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return this.firstFragment;
        } else if (position == 1) {
            return this.secondFragment;
        } else if (position == 2) {
            return this.thirdFragment;
        }
        return null;
    }
}
