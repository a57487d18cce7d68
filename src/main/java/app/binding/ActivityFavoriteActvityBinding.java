/*
 * Binds the favorites layout to typed view references. The static tables tell mapBindings how to
 * fill 7 slots: slot 0 is the root, slot 1 is the included layout_header binding, and slots 2 to 6
 * are found by id. The constructor hands those slots to ActivityFavoriteBinding, makes the header
 * a contained binding, and calls invalidateAll to schedule the first bind. executeBindings clears
 * dirtyFlags and then runs the header, and hasPendingBindings reports work pending in either one.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalberia.particle.ly.lyrical.status.maker.R;

public class ActivityFavoriteActvityBinding extends ActivityFavoriteBinding {

  @Nullable

  public static final IncludedLayouts includedLayouts;

  @Nullable

  public static final SparseIntArray viewIdMap;

  static {
    // Seven slots: root, the header include and the five mapped ids. The count must match the 7
    // passed to mapBindings.
    includedLayouts =
        new IncludedLayouts(7);

    // The views included under slot 0 (the root): tag "layout_header" fills slot 1 with a binding
    // for R.layout.layout_header.
    includedLayouts.setIncludes(0,

        new String[]{

            "layout_header"},

        new int[]{

            1},

        new int[]{

            R.layout.layout_header});

    viewIdMap =

        new SparseIntArray();

    // Each id maps to the slot the constructor casts, e.g. R.id.swiperefresh lands in slot 3 and
    // becomes the SwipeRefreshLayout argument.
    viewIdMap.put(R.id.tv_NoResult, 2);

    viewIdMap.put(R.id.swiperefresh, 3);

    viewIdMap.put(R.id.rvList, 4);

    viewIdMap.put(R.id.pr_loading_bar, 5);

    viewIdMap.put(R.id.rlAdview, 6);
  }

  // 0x1 marks a header change, 0x2 a full invalidation
  public long dirtyFlags =

      -1;


  public ActivityFavoriteActvityBinding(@Nullable DataBindingComponent bindingComponent,

      @NonNull View root) {

    // mapBindings must run before the superclass constructor, so it is evaluated inside the
    // this(...) call.
    this(bindingComponent, root, mapBindings(bindingComponent,

        root, 7, includedLayouts, viewIdMap));

  }

  private ActivityFavoriteActvityBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {

    // The 1 declares one observable local field, the header, which onFieldChange sees as local
    // field 0.
    super(bindingComponent, root, 1

        , (HeaderBinding) bindings[1], (ProgressBar) bindings[5], (RelativeLayout) bindings[6],
        (RecyclerView) bindings[4], (SwipeRefreshLayout) bindings[3], (TextView) bindings[2]);

    setContainedBinding(this.header);

    ((RelativeLayout) bindings[0]).setTag(null);

    setRootTag(root);

    // Narrows the -1 from the field initializer to 0x2 and schedules the first bind.
    invalidateAll();
  }


  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so a pending 0x1 is dropped. 0x2 alone still counts as pending.
      dirtyFlags = 0x2;
    }

    // The header keeps its own flags, so a full refresh must invalidate it separately.
    header.invalidateAll();


    requestRebind();
  }


  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }

    // The header's state is checked outside this lock because it is guarded by the header itself.
    if (header.hasPendingBindings()) {
      return true;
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

    switch (localFieldId) {

      case 0:
        return onChangeHeader((HeaderBinding) object, fieldId);
    }

    return false;
  }

  private boolean onChangeHeader(HeaderBinding Header, int fieldId) {

    switch (fieldId) {

      // Only field id 0 sets the header bit. Any other id returns false and marks nothing.
      case 0: {
        synchronized (this) {

          dirtyFlags |= 0x1;

        }

        return true;
      }

    }

    return false;
  }


  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);

    // Keeps the header's lifecycle-aware observers tied to the same owner as this binding.
    header.setLifecycleOwner(lifecycleOwner);

  }

  @Override
  public void executeBindings() {

    synchronized (this) {

      // Clearing before the header runs means a change raised during executeBindingsOn sets a
      // fresh bit instead of being wiped.
      this.dirtyFlags = 0;

    }
    executeBindingsOn(header);
  }

}
