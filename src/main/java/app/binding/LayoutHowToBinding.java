/*
 * Binds the how-to layout. viewIdMap places two text views and two images in slots 1 to 4 of a
 * 5-slot array, with the LinearLayout root at 0. There are no observable fields: invalidateAll
 * sets dirtyFlags to 0x1 and requests a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zalberia.particle.ly.lyrical.status.maker.R;

public class LayoutHowToBinding extends HowToBinding {

  @Nullable

  public static final SparseIntArray viewIdMap;

  static {


    viewIdMap =

        new SparseIntArray();

    // Texts take odd slots and images even ones, e.g. R.id.im_howto2 goes to slot 4 and becomes
    // the second image.
    viewIdMap.put(R.id.tvHowTo1, 1);

    viewIdMap.put(R.id.im_howto1, 2);

    viewIdMap.put(R.id.tvHowTo2, 3);

    viewIdMap.put(R.id.im_howto2, 4);
  }

  public long dirtyFlags =

      -1;


  public LayoutHowToBinding(@Nullable DataBindingComponent bindingComponent,

      @NonNull View root) {

    // null includes. 5 is the root plus four ids.
    this(bindingComponent, root, mapBindings(bindingComponent,

        root, 5, null, viewIdMap));

  }

  private LayoutHowToBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {

    // The root (slot 0) is passed as the container, so the later setTag clears the root's tag.
    super(bindingComponent, root, 0

        , (LinearLayout) bindings[0],
        (ImageView) bindings[2], (ImageView) bindings[4],
        (TextView) bindings[1],
        (TextView) bindings[3]);

    // The tag is cleared after mapBindings has used it.
    this.container.setTag(null);

    setRootTag(root);

    // Replaces the -1 initial value with 0x1 and schedules the first bind.
    invalidateAll();
  }


  @Override
  public void invalidateAll() {
    synchronized (this) {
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
    // No local fields exist, so every call returns false.
    return false;
  }

  @Override
  public void executeBindings() {

    synchronized (this) {

      // Bindings only reset the flag, since no view values are set here.
      this.dirtyFlags = 0;

    }
  }

}
