/*
 * Binds the navigation drawer's layout to the 29 views that DrawerBaseBinding exposes: the profile
 * block, a row and label for each menu entry, the night mode switch and the version text. A
 * tag-to-slot table drives mapBindings, which collects the tagged views into an array. The
 * constructor casts each slot into the base constructor's matching position. With no variables,
 * the dirty-flag methods only record whether a rebind is pending, and executeBindings just clears
 * that record.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalberia.particle.ly.lyrical.status.maker.R;

/**
 * Binding for layout_drawer. No variables: the home screen fills the views itself.
 */
public class LayoutDrawerBinding extends DrawerBaseBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each menu entry usually takes two consecutive slots, the row and then its label, e.g.
        // feedItem at 6 and feedText at 7. Slot 0 stays reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profileImage, 1);
        sViewsWithIds.put(R.id.fullNameText, 2);
        sViewsWithIds.put(R.id.userNameText, 3);
        sViewsWithIds.put(R.id.homeItem, 4);
        sViewsWithIds.put(R.id.homeText, 5);
        sViewsWithIds.put(R.id.feedItem, 6);
        sViewsWithIds.put(R.id.feedText, 7);
        sViewsWithIds.put(R.id.storyItem, 8);
        sViewsWithIds.put(R.id.storyText, 9);
        sViewsWithIds.put(R.id.instagramItem, 10);
        sViewsWithIds.put(R.id.reelsText, 11);
        sViewsWithIds.put(R.id.followingItem, 12);
        sViewsWithIds.put(R.id.followingText, 13);
        sViewsWithIds.put(R.id.galleryItem, 14);
        sViewsWithIds.put(R.id.galleryText, 15);
        sViewsWithIds.put(R.id.favoriteItem, 16);
        sViewsWithIds.put(R.id.favoriteText, 17);
        sViewsWithIds.put(R.id.openInstagramItem, 18);
        sViewsWithIds.put(R.id.downloadLinkText, 19);
        sViewsWithIds.put(R.id.nightModeText, 20);
        sViewsWithIds.put(R.id.nightModeSwitch, 21);
        sViewsWithIds.put(R.id.otherOptionsText, 22);
        sViewsWithIds.put(R.id.settingsItem, 23);
        sViewsWithIds.put(R.id.settingsText, 24);
        sViewsWithIds.put(R.id.helpItem, 25);
        sViewsWithIds.put(R.id.helpText, 26);
        sViewsWithIds.put(R.id.actionItem, 27);
        sViewsWithIds.put(R.id.logoutText, 28);
        sViewsWithIds.put(R.id.versionText, 29);
    }

    public LayoutDrawerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 30 is the root plus the 29 tagged views. No included layouts are declared here,
        // so null is passed where the other bindings pass sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }
    private LayoutDrawerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow DrawerBaseBinding's parameter order, not slot order: the first is slot
        // 27 and the second slot 19. Many neighbours share a type (LinearLayout, TextView), so a
        // misplaced index compiles and binds the wrong view. Check each index against the table
        // above.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (androidx.appcompat.widget.SwitchCompat) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[29]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // The root's tag was cleared just above so that setRootTag can store this binding on it.
        setRootTag(root);
        // Leaves one dirty bit set and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the value replaces any earlier bits rather than adding to them, so
                // repeated calls still leave exactly 0x1.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // The flags are read under the same lock that invalidateAll and executeBindings
                // write under.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, whatever the id.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never asks for a rebind.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // A rebind has no views to update from variables, so it only clears the pending flag.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set when the object is created, then invalidateAll in the constructor
     * narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
