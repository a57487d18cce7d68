/*
 * Binds a timeline list item: fourteen views are found by resource id and handed, together with
 * the root from slot 0, to TimelineItemBindingBase. The item has no variables, includes or
 * observed fields, so its only state is one dirty flag. The flag starts as all ones, is set to 1
 * by invalidateAll at the end of construction, and is cleared by executeBindings, which binds
 * nothing else.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalberia.particle.ly.lyrical.status.maker.R;

public class ItemTimelineBinding extends TimelineItemBindingBase {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The ids map to slots 1 to 14; slot 0 holds the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.LLTimeLineUser, 1);
        sViewsWithIds.put(R.id.imProfileImage, 2);
        sViewsWithIds.put(R.id.tvProfileName, 3);
        sViewsWithIds.put(R.id.imTimeLineImage, 4);
        sViewsWithIds.put(R.id.imPlayIcon, 5);
        sViewsWithIds.put(R.id.imLikeIcon, 6);
        sViewsWithIds.put(R.id.tvLikeCount, 7);
        sViewsWithIds.put(R.id.SliderDots, 8);
        sViewsWithIds.put(R.id.imShareTimeline, 9);
        sViewsWithIds.put(R.id.imRepostTimeline, 10);
        sViewsWithIds.put(R.id.imDownloadTimeline, 11);
        sViewsWithIds.put(R.id.tvTagText, 12);
        sViewsWithIds.put(R.id.imDropDownText, 13);
        sViewsWithIds.put(R.id.tvPostTime, 14);
    }

    public ItemTimelineBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root plus the fourteen id views; null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    // bindings holds the views found in the layout, indexed by their binding tag
    private ItemTimelineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. The root from slot 0 is
        // the eleventh argument and slot 14 is the thirteenth, so reordering these casts needs
        // care.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the layout tag on the view the base stores as llTimelineRoot before the root is
        // tagged with this binding.
        this.llTimelineRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, so the all-ones initial value gives way to a single pending
                // bit.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change report is declined.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // nonzero while a rebind is pending
    public long mDirtyFlags = 0xffffffffffffffffL;
}
