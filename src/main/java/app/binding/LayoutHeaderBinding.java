/*
 * Binds layout_header, the header that several screen bindings include. viewIdMap places the back
 * button, profile block, avatar, name, user name, title and info icon in slots 1 to 7 of an 8-slot
 * array, with the root at 0. It has no observable fields, so dirtyFlags alone records pending
 * work: 0x1 from invalidateAll, 0 after executeBindings. Containing bindings reach invalidateAll,
 * hasPendingBindings and setLifecycleOwner through their header field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalberia.particle.ly.lyrical.status.maker.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LayoutHeaderBinding extends HeaderBinding {

  @Nullable
  public static final SparseIntArray viewIdMap =

      new SparseIntArray();

  static {

    // Each id maps to the slot cast in the constructor, e.g. R.id.imHeadImage goes to slot 3 and
    // is cast to CircleImageView.
    viewIdMap.put(R.id.im_back, 1);

    viewIdMap.put(R.id.RLHeadProfile, 2);

    viewIdMap.put(R.id.imHeadImage, 3);

    viewIdMap.put(R.id.tvHeadName, 4);

    viewIdMap.put(R.id.tvHeadUserName, 5);

    viewIdMap.put(R.id.tv_HeaderTitle, 6);

    viewIdMap.put(R.id.imInfo, 7);
  }

  public long dirtyFlags =

      -1;


  public LayoutHeaderBinding(@Nullable DataBindingComponent bindingComponent,

      @NonNull View root) {

    // No nested includes, so null. 8 is the root plus seven mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent,

        root, 8, null, viewIdMap));

  }

  private LayoutHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    // Arguments follow the base constructor's parameter order, not slot order: slot 2 comes before
    // the root (slot 0), and slot 7 before slots 4 to 6.
    super(bindingComponent, root, 0

        , (RelativeLayout) bindings[2], (RelativeLayout) bindings[0], (ImageView) bindings[1],
        (CircleImageView) bindings[3], (ImageView) bindings[7], (TextView) bindings[4],
        (TextView) bindings[5], (TextView) bindings[6]);

    // The tag is cleared once mapBindings has used it to find the view.
    this.rootLayout.setTag(null);

    setRootTag(root);

    // Replaces the -1 initial value with 0x1 and requests the first bind.
    invalidateAll();
  }


  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A containing binding calls this when it is itself invalidated.
      dirtyFlags = 0x1;
    }


    requestRebind();
  }


  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }


    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }


  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Zero local fields, so no change is ever recorded.
    return false;
  }

  @Override
  public void executeBindings() {

    synchronized (this) {

      // Clearing this is all a bind does, which lets a containing binding's hasPendingBindings see
      // the header as settled.
      this.dirtyFlags = 0;

    }
  }

}
