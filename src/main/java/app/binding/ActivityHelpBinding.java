/*
 * Binds a layout whose root holds one container with an included header, plus two views found by
 * resource id, and hands them to HeaderAdBase. The public constructor walks the view tree once
 * through mapBindings. The private one passes the found views up, registers the header as a
 * contained binding and schedules a first rebind. A dirty-flag word records a header change or a
 * full rebind, and every write to it takes this object's lock. Each invalidate, pending check,
 * execute and lifecycle call is forwarded to the header, so parent and child rebind together.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalberia.particle.ly.lyrical.status.maker.R;

public class ActivityHelpBinding extends HeaderAdBase {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Five slots: the root in 0, the header's container in 1, the header binding in 2 and the
        // two id views in 3 and 4; the include declared on slot 1 puts the layout_header binding
        // into slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1,
                new String[] {"layout_header"},
                new int[] {2},
                new int[] {R.layout.layout_header});
        // Views matched by these ids go into the slot paired with each id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.LLHowtoDownload, 3);
        sViewsWithIds.put(R.id.rlAdview, 4);
    }

    public ActivityHelpBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    // bindings holds the views found in the layout, indexed by their binding tag
    private ActivityHelpBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single case in onFieldChange, where local field 0
        // is the header.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (app.binding.HeaderBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            );
        // Making this the header's containing binding routes the header's rebind requests through
        // this binding.
        setContainedBinding(this.header);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        ((android.widget.LinearLayout) bindings[1]).setTag(null);
        // Tags the root with this binding after the layout tags on slots 0 and 1 were cleared,
        // then the first invalidate runs.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; it is assigned, not ORed, so it replaces the
                // all-ones start value and any earlier header bit.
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
        // The header is asked only after this object's lock is released, so the two locks are
        // never held together.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id is reported as set.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((app.binding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(app.binding.HeaderBinding Header, int fieldId) {
        // Only fieldId 0 sets bit 0 (flags 0 become 1); any other field id returns false and
        // leaves the flags alone.
        if (fieldId == 0) {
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
            // Flags are cleared before the header runs, so a change reported while it binds sets a
            // bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(header);
    }
    // bit 0: the included header changed, bit 1: full rebind requested
    public long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header gets the same lifecycle owner as this binding.
        header.setLifecycleOwner(lifecycleOwner);
    }
}
