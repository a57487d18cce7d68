package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for the main screen, holding two lists, a drawer and two included bindings.
 */
public abstract class MainScreenBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView RVTimelineList;

    @NonNull
    public final RecyclerView RVUserList;

    @NonNull
    public final DrawerLayout dlDrawer;

    @NonNull
    public final HeaderBinding header;

    @NonNull
    public final DrawerBaseBinding nvDrawer;

    @NonNull
    public final LinearLayout pnlAppbar;

    @NonNull
    public final ProgressBar prLoadingBar;

    @NonNull
    public final RelativeLayout rlAdview;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The drawer include arrives as NavigationView and is exposed as nvDrawer. The order must
     * match what subclasses pass positionally.
     */
    public MainScreenBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView RVTimelineList
        , RecyclerView RVUserList
        , DrawerLayout dlDrawer
        , HeaderBinding header
        , DrawerBaseBinding NavigationView
        , LinearLayout pnlAppbar
        , ProgressBar prLoadingBar
        , RelativeLayout rlAdview
        , SwipeRefreshLayout swipeRefreshLayout) {
        // _localFieldCount must equal the number of included bindings the subclass observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.RVTimelineList = RVTimelineList;
        this.RVUserList = RVUserList;
        this.dlDrawer = dlDrawer;
        this.header = header;
        this.nvDrawer = NavigationView;
        this.pnlAppbar = pnlAppbar;
        this.prLoadingBar = prLoadingBar;
        this.rlAdview = rlAdview;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
