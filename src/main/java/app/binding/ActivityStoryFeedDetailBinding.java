/*
 * Binds activity_story_feed_detail onto TabsBaseBinding, passing it the container, the header
 * binding, the tab strip and the pager, and runs the included header as a child. Construction maps
 * five slots in one walk, casts four into the base, links the header and requests the first pass.
 * invalidateAll, onFieldChange and executeBindings share mDirtyFlags. The pass clears the flags
 * and then binds the header, since no variables exist.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zalberia.particle.ly.lyrical.status.maker.R;

/**
 * Binding for activity_story_feed_detail (the header include is a child binding). No variables: the screen fills the views itself.
 */
public class ActivityStoryFeedDetailBinding extends TabsBaseBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: the root at 0 holds the layout_header include stored at 1; tabs, viewPager
        // and container take 2 to 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
                new String[] {"layout_header"},
                new int[] {1},
                new int[] {R.layout.layout_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.container, 4);
    }

    public ActivityStoryFeedDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityStoryFeedDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4, the container, is the first view argument because the base takes its
        // RelativeLayout first; a cast throws at runtime if a view in the layout changes type.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[4]
            , (app.binding.HeaderBinding) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // Makes the header report its rebinds through this binding.
        setContainedBinding(this.header);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit remains; bit 0x1 is reserved for header changes from
                // onFieldChange.
                mDirtyFlags = 0x2L;
        }
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id and value is ignored; true is returned regardless.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }

    // one bit per included binding, then one for a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
