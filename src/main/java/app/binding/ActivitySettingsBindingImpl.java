/*
 * Connects activity_settings' widgets to the base fields and runs the included header, kept as
 * toolbar, as a child binding. The public constructor does a single mapBindings walk into twelve
 * slots. The private one casts eleven of them, links the toolbar, swaps the root's tag for this
 * binding and asks for a first pass. Dirty bits live in mDirtyFlags: invalidateAll and
 * onFieldChange set them, hasPendingBindings also asks the toolbar, and executeBindings clears
 * them before running the toolbar's pass. No variables exist, so nothing else is bound.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.zalberia.particle.ly.lyrical.status.maker.R;

/**
 * Binding for activity_settings (the header include is a child binding). No variables: the screen fills the views itself.
 */
public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twelve slots: the root at 0 contains the layout_header include at 1, then ten ids run
        // from languageSwitch at 2 to bannerContainer at 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[] {"layout_header"},
                new int[] {1},
                new int[] {R.layout.layout_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.languageSwitch, 2);
        sViewsWithIds.put(R.id.shareButton, 3);
        sViewsWithIds.put(R.id.rateButton, 4);
        sViewsWithIds.put(R.id.privacyButton, 5);
        sViewsWithIds.put(R.id.privacyDivider, 6);
        sViewsWithIds.put(R.id.moreAppsButton, 7);
        sViewsWithIds.put(R.id.feedbackButton, 8);
        sViewsWithIds.put(R.id.logoutButton, 9);
        sViewsWithIds.put(R.id.downloadPathText, 10);
        sViewsWithIds.put(R.id.bannerContainer, 11);
    }

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's alphabetical order, not slot order: bannerContainer from 11,
        // downloadPathText from 10, then feedbackButton from 8; one local field covers the
        // toolbar.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (app.binding.HeaderBinding) bindings[1]
            );
        // Links the toolbar so its own rebind requests go through this binding.
        setContainedBinding(this.toolbar);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A fresh start: the all-ones initial value is replaced by just the full-rebind
                // bit.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                synchronized(this) {
                    // localFieldId 0 is the toolbar; its change sets bit 0x1, and the true return
                    // asks for a rebind.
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
        // Runs the toolbar's pending pass after clearing, since this layout has nothing of its own
        // to bind.
        executeBindingsOn(toolbar);
    }

    // one bit per included binding, then one for a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
