/*
 * Base binding for a screen with a link input. It exposes the input area, a RecyclerView, an
 * EditText, several button and text views, a native-ad frame, an ad container, a login area and
 * the header and how-to include bindings as public final fields. Subclasses call its constructor
 * with the views they found, and it stores them under its own field names once ViewDataBinding is
 * set up.
 */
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

public abstract class UserListBindingBase extends ViewDataBinding {

    @NonNull
    public final RelativeLayout RLEdittextLayout;

    @NonNull
    public final RecyclerView rvGallery;

    @NonNull
    public final TextView btnShare;

    @NonNull
    public final EditText etLink;

    @NonNull
    public final FrameLayout flNativeAd;

    @NonNull
    public final HeaderBinding header;

    @NonNull
    public final HowToBinding howtoContent;

    @NonNull
    public final RelativeLayout rlAdView;

    @NonNull
    public final RelativeLayout btnSecondary;

    @NonNull
    public final TextView btnPrimary;

    @NonNull
    public final TextView tvPaste;

    @NonNull
    public final TextView tvViewDownloads;

    @NonNull
    public final RelativeLayout rlLogin;

    /**
     * Arguments are positional (the ids in alphabetical order), and many share a type, so a
     * subclass passing views in the wrong order still compiles and only shows up at runtime.
     */
    public UserListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout LLOpenInstagram
        , LinearLayout RLDownloadLayout
        , RelativeLayout RLEdittextLayout
        , RecyclerView RVUserList
        , ImageView TVTitle
        , TextView autodownload
        , EditText etText
        , FrameLayout frameNativeads
        , HeaderBinding header
        , HowToBinding howtoContent
        , LinearLayout lnrMain
        , RelativeLayout rlAdview
        , RelativeLayout rlLogin
        , TextView tvAppName
        , TextView tvDownloadInsta
        , TextView tvPaste
        , TextView tvViewDownloads) {
        super(_bindingComponent, _root, _localFieldCount);
        this.RLEdittextLayout = RLEdittextLayout;
        // Several fields take a different name from their parameter: RVUserList becomes rvGallery,
        // autodownload becomes btnShare, etText becomes etLink and tvDownloadInsta becomes
        // btnPrimary. Code using the binding must use the field names, not the layout ids.
        this.rvGallery = RVUserList;
        this.btnShare = autodownload;
        this.etLink = etText;
        this.flNativeAd = frameNativeads;
        this.header = header;
        this.howtoContent = howtoContent;
        this.rlAdView = rlAdview;
        // The first constructor parameter, a RelativeLayout, is stored as btnSecondary even though
        // it sits among the other layouts in the argument list.
        this.btnSecondary = LLOpenInstagram;
        this.btnPrimary = tvDownloadInsta;
        this.tvPaste = tvPaste;
        this.tvViewDownloads = tvViewDownloads;
        this.rlLogin = rlLogin;
    }
}
