/*
 * Binds a layout without includes: viewIdMap puts the refresh layout in slot 1 and the web view in
 * slot 2, with the root at slot 0. With no observable fields, dirtyFlags is the only state:
 * invalidateAll sets it to 0x1, executeBindings clears it, and hasPendingBindings tests it for
 * nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalberia.particle.ly.lyrical.status.maker.R;

public class ActivityWebviewLoginBinding2 extends ActivityWebviewLoginBinding {

  @Nullable
  public static final SparseIntArray viewIdMap =

      new SparseIntArray();

  static {

    viewIdMap.put(R.id.swipeRefreshLayout, 1);

    viewIdMap.put(R.id.webView, 2);
  }

  public long dirtyFlags =

      -1;


  public ActivityWebviewLoginBinding2(@Nullable DataBindingComponent bindingComponent,

      @NonNull View root) {

    // includedLayouts is null because nothing is included. 3 is the root plus two mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent,

        root, 3, null, viewIdMap));

  }

  private ActivityWebviewLoginBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {

    // 0 local fields, so onFieldChange has nothing to dispatch and always returns false.
    super(bindingComponent, root, 0

        , (SwipeRefreshLayout) bindings[1], (WebView) bindings[2]);

    ((RelativeLayout) bindings[0]).setTag(null);

    setRootTag(root);

    // Turns the initial -1 into 0x1 and requests the first bind.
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
    return false;
  }

  @Override
  public void executeBindings() {

    synchronized (this) {

      // No views are bound here. Clearing the flag is what ends the pending state.
      this.dirtyFlags = 0;

    }
  }

}
