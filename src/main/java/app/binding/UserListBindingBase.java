package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the user-list layout; subclasses pass views cast from their bindings array.
 */
public abstract class UserListBindingBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout RLEdittextLayout;

    @NonNull
    public final RecyclerView RVUserList;

    @NonNull
    public final TextView TVTitle;

    @NonNull
    public final EditText etText;

    @NonNull
    public final FrameLayout frameNativeads;

    @NonNull
    public final HeaderBinding header;

    @NonNull
    public final HowToBinding howtoContent;

    @NonNull
    public final RelativeLayout lnrMain;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvDownloadInsta;

    @NonNull
    public final TextView tvViewDownloads;

    /**
     * Arguments are positional, and many share a type, so a subclass passing views in the wrong
     * order still compiles and only shows up at runtime.
     */
    public UserListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout RLEdittextLayout
        , LinearLayout autodownload
        , RelativeLayout LLOpenInstagram
        , RecyclerView RVUserList
        , ImageView titleIcon
        , TextView TVTitle
        , EditText etText
        , FrameLayout frameNativeads
        , HeaderBinding header
        , HowToBinding howtoContent
        , LinearLayout rlAdview
        , RelativeLayout lnrMain
        , TextView titleText
        , TextView tvAppName
        , TextView tvDownloadInsta
        , TextView tvViewDownloads) {
        // _localFieldCount sizes the listener slots for the bindings this layout observes; it must
        // match the ids the subclass handles in onFieldChange.
        super(_bindingComponent, _root, _localFieldCount);
        this.RLEdittextLayout = RLEdittextLayout;
        this.RVUserList = RVUserList;
        this.TVTitle = TVTitle;
        this.etText = etText;
        this.frameNativeads = frameNativeads;
        this.header = header;
        this.howtoContent = howtoContent;
        this.lnrMain = lnrMain;
        this.tvAppName = tvAppName;
        this.tvDownloadInsta = tvDownloadInsta;
        this.tvViewDownloads = tvViewDownloads;
    }
}
