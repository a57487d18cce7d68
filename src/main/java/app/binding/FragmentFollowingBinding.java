/*
 * Binds a list layout to the views ListBinding exposes. mapBindings fills 5 slots: the
 * RelativeLayout root at 0, then the empty-result text, refresh layout, list and progress bar at 1
 * to 4. With no observable fields, only dirtyFlags tracks pending work: set to 0x1 on invalidation
 * and cleared when bindings run.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalberia.particle.ly.lyrical.status.maker.R;

public class FragmentFollowingBinding extends ListBinding {

  @Nullable
  public static final SparseIntArray viewIdMap =

      new SparseIntArray();

  static {

    // Slot numbers are the indices cast in the constructor, e.g. R.id.rvList goes to slot 3 and
    // becomes the RecyclerView.
    viewIdMap.put(R.id.tv_NoResult, 1);

    viewIdMap.put(R.id.swiperefresh, 2);

    viewIdMap.put(R.id.rvList, 3);

    viewIdMap.put(R.id.pr_loading_bar, 4);
  }

  public long dirtyFlags =

      -1;


  public FragmentFollowingBinding(@Nullable DataBindingComponent bindingComponent,

      @NonNull View root) {

    // No includes, so null. 5 is the root plus four ids.
    this(bindingComponent, root, mapBindings(bindingComponent,

        root, 5, null, viewIdMap));

  }

  private FragmentFollowingBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {

    // Slots are cast in ListBinding's order, progress bar first, which is why the indices run 4,
    // 3, 2, 1.
    super(bindingComponent, root, 0

        , (ProgressBar) bindings[4],
        (RecyclerView) bindings[3],
        (SwipeRefreshLayout) bindings[2],
        (TextView) bindings[1]);

    ((RelativeLayout) bindings[0]).setTag(null);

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
      // With no contained bindings, this flag alone decides the answer.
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
    // No local fields are declared, so there is never a change to record.
    return false;
  }

  @Override
  public void executeBindings() {

    synchronized (this) {

      // Bindings only clear the flag, since no view values are set here.
      this.dirtyFlags = 0;

    }
  }

}
