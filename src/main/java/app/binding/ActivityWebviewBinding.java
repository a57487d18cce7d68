/*
 * Binds a web page layout with a header. mapBindings fills 4 slots: the root at 0, the
 * layout_header binding at 1, the refresh layout at 2 and the web view at 3. The constructor
 * passes the last three to SwipeWebHeaderBinding, registers the header as contained and
 * invalidates. The header is the only observed field: its changes set 0x1, invalidation sets 0x2,
 * and executeBindings clears both before running the header.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalberia.particle.ly.lyrical.status.maker.R;

public class ActivityWebviewBinding extends SwipeWebHeaderBinding {

  @Nullable

  public static final IncludedLayouts includedLayouts;

  @Nullable

  public static final SparseIntArray viewIdMap;

  static {
    // Four slots: root, header include and two mapped ids.
    includedLayouts =
        new IncludedLayouts(4);

    // The include sits under the root (index 0) and fills slot 1 from R.layout.layout_header.
    includedLayouts.setIncludes(0,

        new String[]{

            "layout_header"},

        new int[]{

            1},

        new int[]{

            R.layout.layout_header});

    viewIdMap =

        new SparseIntArray();

    // R.id.swipeRefreshLayout goes to slot 2 and R.id.webView1 to slot 3, matching the casts in
    // the constructor.
    viewIdMap.put(R.id.swipeRefreshLayout, 2);

    viewIdMap.put(R.id.webView1, 3);
  }

  // 0x1 marks a header change, 0x2 a full invalidation
  public long dirtyFlags =

      -1;


  public ActivityWebviewBinding(@Nullable DataBindingComponent bindingComponent,

      @NonNull View root) {

    // mapBindings runs inside this(...) so the array exists before the superclass stores the
    // views.
    this(bindingComponent, root, mapBindings(bindingComponent,

        root, 4, includedLayouts, viewIdMap));

  }

  private ActivityWebviewBinding(DataBindingComponent bindingComponent, View root,

      Object[] bindings) {

    super(bindingComponent, root, 1

        , (HeaderBinding) bindings[1], (SwipeRefreshLayout) bindings[2], (WebView) bindings[3]);

    // Without this the header's pending work would not be driven through this binding.
    setContainedBinding(this.header);

    ((RelativeLayout) bindings[0]).setTag(null);

    setRootTag(root);

    // Replaces the -1 initial value with 0x2 and schedules the first bind.
    invalidateAll();
  }


  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x2;
    }

    // The header's own flags are separate, so it must also be invalidated for a full refresh.
    header.invalidateAll();


    requestRebind();
  }


  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // A nonzero own flag answers without consulting the header.
      if (dirtyFlags != 0) {
        return true;
      }
    }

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

      // Field id 0 counts as a header change. Any other id returns false.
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

    header.setLifecycleOwner(lifecycleOwner);

  }

  @Override
  public void executeBindings() {

    synchronized (this) {

      // Cleared before executeBindingsOn, so a change raised while the header binds is kept.
      this.dirtyFlags = 0;

    }
    executeBindingsOn(header);
  }

}
