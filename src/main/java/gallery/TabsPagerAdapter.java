/*
 * Serves WAStatusActivity's tab fragments, creating a new fragment each time the pager asks for a
 * position.
 */
package gallery;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.images.SavedImagesFragment;
import app.images.StatusListFragment;

/**
 * WAStatusActivity's two tabs: the recent statuses (StatusListFragment) and the saved ones
 * (SavedImagesFragment).
 */
public class TabsPagerAdapter extends FragmentStatePagerAdapter {
    public int count;

    public TabsPagerAdapter(FragmentManager fragmentManager, int count) {
        // With this behaviour only the visible fragment reaches RESUMED; the others stop at
        // STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
    }

    @Override
    public int getCount() {
        // The tab count comes from the caller, not from the fragment kinds below.
        return this.count;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the status list; any other position gives the saved list, so a count
        // above 2 repeats it.
        if (position == 0) {
            return new StatusListFragment();
        }
        return new SavedImagesFragment();
    }
}
