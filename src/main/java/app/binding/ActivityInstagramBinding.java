/*
 * Binds a screen with two included layouts, a header and a how-to block, plus fifteen views found
 * by resource id, and hands them all to UserListBindingBase under that class's field names.
 * Construction maps the view tree once, registers both includes as contained bindings, clears the
 * layout tags and schedules a first rebind. A three-bit dirtyFlags word records which include
 * changed or whether a full rebind is due, and every change to it takes this object's lock.
 * Invalidate, pending-check, execute and lifecycle calls are each forwarded to both includes,
 * header first and then how-to.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.zalberia.particle.ly.lyrical.status.maker.R;

public class ActivityInstagramBinding extends UserListBindingBase {
    @Nullable
    public static final IncludedLayouts includedLayouts;

    @Nullable
    public static final SparseIntArray viewsWithIds;

    static {
        // 20 slots: root 0, include containers 1 and 2, header 3, how-to 4, ID views 5 to 19.
        includedLayouts = new IncludedLayouts(20);
        // The view in slot 1 hosts layout_header, whose binding lands in slot 3.
        includedLayouts.setIncludes(1,
            new String[]{"layout_header"},
            new int[]{3},
            new int[]{R.layout.layout_header});
        // The view in slot 2 hosts layout_how_to, whose binding lands in slot 4.
        includedLayouts.setIncludes(2,
            new String[]{"layout_how_to"},
            new int[]{4},
            new int[]{R.layout.layout_how_to});

        // Views matched by these ids go into the slot paired with each id, so changing a slot here
        // means changing the matching cast in the private constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.RVUserList, 5);
        viewsWithIds.put(R.id.LLOpenInstagram, 6);
        viewsWithIds.put(R.id.TVTitle, 7);
        viewsWithIds.put(R.id.tvAppName, 8);
        viewsWithIds.put(R.id.lnr_main, 9);
        viewsWithIds.put(R.id.RLEdittextLayout, 10);
        viewsWithIds.put(R.id.et_text, 11);
        viewsWithIds.put(R.id.RLDownloadLayout, 12);
        viewsWithIds.put(R.id.tvDownloadInsta, 13);
        viewsWithIds.put(R.id.tv_paste, 14);
        viewsWithIds.put(R.id.autodownload, 15);
        viewsWithIds.put(R.id.tvViewDownloads, 16);
        viewsWithIds.put(R.id.frame_Nativeads, 17);
        viewsWithIds.put(R.id.rlAdview, 18);
        viewsWithIds.put(R.id.rlLogin, 19);
    }

    // bit 0: how-to content changed, bit 1: header changed, bit 2: full rebind requested
    public long dirtyFlags = -1L;

    public ActivityInstagramBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // The count 20 is the highest slot (19) plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, includedLayouts, viewsWithIds));
    }

    // bindings holds the views found in the layout, indexed by their binding tag
    private ActivityInstagramBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Local field count 2 covers the how-to (field 0) and header (field 1) cases in
        // onFieldChange. Arguments follow the base constructor's order, not slot order. For
        // example, slot 6 is passed first and stored as btnSecondary, slot 15 becomes btnShare and
        // slot 13 becomes btnPrimary.
        super(bindingComponent, root, 2,
            (android.widget.RelativeLayout) bindings[6],
            (android.widget.LinearLayout) bindings[12],
            (android.widget.RelativeLayout) bindings[10],
            (androidx.recyclerview.widget.RecyclerView) bindings[5],
            (android.widget.ImageView) bindings[7],
            (android.widget.TextView) bindings[15],
            (android.widget.EditText) bindings[11],
            (android.widget.FrameLayout) bindings[17],
            (app.binding.HeaderBinding) bindings[3],
            (app.binding.HowToBinding) bindings[4],
            (android.widget.LinearLayout) bindings[9],
            (android.widget.RelativeLayout) bindings[18],
            (android.widget.RelativeLayout) bindings[19],
            (android.widget.TextView) bindings[8],
            (android.widget.TextView) bindings[13],
            (android.widget.TextView) bindings[14],
            (android.widget.TextView) bindings[16]);
        // Registering both includes makes this binding their container, so their rebind requests
        // go through it.
        setContainedBinding(header);
        setContainedBinding(howtoContent);
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        ((android.widget.RelativeLayout) bindings[1]).setTag(null);
        ((android.widget.LinearLayout) bindings[2]).setTag(null);
        // Tags the root with this binding once the three layout tags above are cleared, then
        // schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-rebind bit; assigning it drops bits 0 and 1, since a full rebind
            // covers both includes.
            dirtyFlags = 0x4L;
        }
        header.invalidateAll();
        howtoContent.invalidateAll();
        // Schedules a later executeBindings pass instead of binding right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding's own flags are nonzero; otherwise each include is asked in
            // turn, after the lock is released.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (howtoContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId 0 is the how-to and 1 is the header, matching bits 0 and 1 of dirtyFlags;
        // any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeHowtoContent((app.binding.HowToBinding) object, fieldId);
            case 1 :
                return onChangeHeader((app.binding.HeaderBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(final app.binding.HeaderBinding Header, final int fieldId) {
        // A header report with fieldId 0 sets bit 1. For example, flags 0 become 2 and
        // hasPendingBindings then returns true; other field ids are declined.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHowtoContent(final app.binding.HowToBinding HowtoContent, final int fieldId) {
        // A how-to report with fieldId 0 sets bit 0. If the header bit is already set, flags 2
        // become 3.
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Cleared before the includes run, so a change they report while binding is recorded
            // again rather than wiped.
            this.dirtyFlags = 0;
        }

        // Each include runs its own pending bindings; nothing else is bound here.
        executeBindingsOn(header);
        executeBindingsOn(howtoContent);
    }
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        // Both includes receive the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        howtoContent.setLifecycleOwner(lifecycleOwner);
    }
}
