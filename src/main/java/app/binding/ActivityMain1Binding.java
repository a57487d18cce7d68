/*
 * Binds a drawer screen whose root in slot 0 is a DrawerLayout. The layout holds two included
 * layouts, a header and a drawer, plus five views found by resource id, and all of them go to
 * MainScreenBindingBase. The private constructor clears the layout tags on the root and on both
 * include containers, registers the two includes as contained bindings and schedules a first
 * rebind. A three-bit mDirtyFlags word, guarded by this object's lock, records a header change, a
 * drawer change or a full rebind. Invalidate, execute and lifecycle calls go to both includes,
 * header before drawer.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalberia.particle.ly.lyrical.status.maker.R;

public class ActivityMain1Binding extends MainScreenBindingBase {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Ten slots: the root in 0, include containers in 1 and 2, include bindings in 3 and 4,
        // and id views in 5 to 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[] {"layout_header"},
                new int[] {3},
                new int[] {R.layout.layout_header});
        // The drawer include sits on slot 2, the LinearLayout later stored as pnlAppbar, and its
        // binding fills slot 4.
        sIncludes.setIncludes(2,
                new String[] {"layout_drawer"},
                new int[] {4},
                new int[] {R.layout.layout_drawer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.RVUserList, 5);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 6);
        sViewsWithIds.put(R.id.RVTimelineList, 7);
        sViewsWithIds.put(R.id.pr_loading_bar, 8);
        sViewsWithIds.put(R.id.rlAdview, 9);
    }

    public ActivityMain1Binding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    // bindings holds the views found in the layout, indexed by their binding tag
    private ActivityMain1Binding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: 0 is the header and 1 is the drawer, matching onFieldChange and bits 0
        // and 1. Slot 7 is passed before slot 5 because the base constructor takes the timeline
        // list first.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (app.binding.HeaderBinding) bindings[3]
            , (app.binding.DrawerBaseBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            );
        // The root and the drawer's container are reached through the base fields that received
        // slots 0 and 2, so their tags are cleared through those fields.
        this.drawerLayout.setTag(null);
        setContainedBinding(this.headerBinding);
        setContainedBinding(this.drawerBinding);
        this.pnlAppbar.setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full rebind; the assignment wipes the per-include bits.
                mDirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        drawerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes are asked only after this object's lock is released.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (drawerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0 or 1 returns false without touching the flags.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((app.binding.HeaderBinding) object, fieldId);
            case 1 :
                return onChangeNvDrawer((app.binding.DrawerBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(app.binding.HeaderBinding Header, int fieldId) {
        // A header report with fieldId 0 turns flags 0 into 1; other field ids are declined.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNvDrawer(app.binding.DrawerBaseBinding NvDrawer, int fieldId) {
        // A drawer report with fieldId 0 ORs in 0x2, so after a header change flags 1 become 3.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Cleared first, so changes the includes report while binding set their bits again.
            mDirtyFlags = 0;
        }
        executeBindingsOn(headerBinding);
        executeBindingsOn(drawerBinding);
    }
    // bit 0: header changed, bit 1: drawer changed, bit 2: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
        drawerBinding.setLifecycleOwner(lifecycleOwner);
    }
}
