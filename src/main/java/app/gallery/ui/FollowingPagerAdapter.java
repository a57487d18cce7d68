/*
 * Serves tab fragments and titles from two parallel lists that the screens fill. The page count
 * comes from the fragment list alone.
 */
package app.gallery.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The saver's tab pages (following/stories, a user's feed/stories, gallery images/videos): the
 * screens add each fragment and its title; fragmentList and titleList are the same lists.
 */
public class FollowingPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public List<Fragment> fragmentList = fragments;
    public List<String> titleList = titles;

    public FollowingPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold at least as many entries as fragments, or a title lookup past its end
        // throws IndexOutOfBoundsException.
        return titles.get(position);
    }
}
