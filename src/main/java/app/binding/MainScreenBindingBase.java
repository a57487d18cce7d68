/*
 * Base binding for the drawer screen that exposes its two lists, the drawer root, the header and
 * drawer include bindings, an app-bar container, a progress bar, an ad container and a
 * swipe-refresh layout as public final fields. Its constructor hands the component, root and local
 * field count to ViewDataBinding, then copies each argument into a field whose name may differ
 * from the parameter's.
 */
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

public abstract class MainScreenBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView timelineList;

    @NonNull
    public final RecyclerView userList;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final HeaderBinding headerBinding;

    @NonNull
    public final DrawerBaseBinding drawerBinding;

    @NonNull
    public final LinearLayout pnlAppbar;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final RelativeLayout adLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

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
        super(_bindingComponent, _root, _localFieldCount);
        // Parameter order matters: the first RecyclerView becomes timelineList and the second
        // becomes userList, so a subclass that swaps them still compiles.
        this.timelineList = RVTimelineList;
        this.userList = RVUserList;
        this.drawerLayout = dlDrawer;
        this.headerBinding = header;
        this.drawerBinding = NavigationView;
        this.pnlAppbar = pnlAppbar;
        this.loadingBar = prLoadingBar;
        this.adLayout = rlAdview;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
}
