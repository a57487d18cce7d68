/*
 * Feeds a RecyclerView with a mixed list of video templates, Google native ads and Facebook native
 * ads, choosing a view type from each item's runtime class and a matching holder and bind method
 * for it. Template cards are sized against half of a width computed once from the screen, using
 * the template's height and width strings, and show view and like counts, a watermark, a thumbnail
 * and a favorite heart. The heart state is read from the "favorite" SQLite table through
 * StartupHelper on every bind and is written there when the heart is tapped. Taps on a card go to
 * the OnVideoClickListener given to the constructor.
 */
package app.gallery;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.GlideException;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;
import com.wang.avi.AVLoadingIndicatorView;

import app.ads.AdManager;
import app.ads.AppUtils;
import app.database.FavoriteItem;
import app.database.StartupHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * items may hold Template, Google NativeAd or Facebook NativeAd objects; any other type falls to
 * the template branch of onBindViewHolder, where its cast fails inside the catch.
 */
public class HomeFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public OnVideoClickListener listener;
    public List<Object> items;
    /**
     * Screen width in pixels minus 30 dp; every template card is half of it wide. Example: 1080 px
     * at density 3 gives a dp of 3, an itemWidth of 990 and cards 495 px wide.
     */
    public int itemWidth;
    public DisplayMetrics metrics;
    /**
     * Opened on each call to isFavorite and on each heart tap, and closed again after use in both
     * places.
     */
    public StartupHelper dbHelper;

    public interface OnVideoClickListener {
        void onVideoClick(Template template);
    }

    public HomeFeedAdapter(Activity activity, List<Object> items, OnVideoClickListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.dbHelper = new StartupHelper(activity);
        BitmapFactory.decodeResource(activity.getResources(),
                R.mipmap.ic_launcher);
        this.metrics = activity.getResources().getDisplayMetrics();
        // applyDimension returns a float and the cast truncates it, so at density 2.625 one dp
        // counts as 2 px and the 30 dp margin becomes 60 px rather than about 79.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        int screenWidth = metrics.widthPixels;
        this.itemWidth = (screenWidth - (dp * 30));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Runs the select with videoId as the bound argument and keeps only the last matching row. It
     * returns true when a row was found whose fav_video_id equals videoId, so duplicate rows from
     * repeated inserts still give true. The database is opened and closed on each call, and
     * onBindViewHolder calls this for every template it binds.
     */
    public boolean isFavorite(String videoId) {
        String selectQuery = "SELECT  * FROM favorite where fav_video_id=?";
        FavoriteItem order = null;
        SQLiteDatabase db = this.dbHelper.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(videoId)});
        if (c.moveToFirst()) {
            do {
                order = new FavoriteItem();
                order.favoriteId = c.getInt(c.getColumnIndex("fav_id"));
                order.videoId = c.getString(c.getColumnIndex("fav_video_id"));
                order.objectBytes = c.getBlob(c.getColumnIndex("fav_object"));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return order != null && videoId.equals(order.videoId);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Checks the Google Mobile Ads class first (type 1), then the com.facebook.ads class (type
        // 2); everything else, Templates included, is type 0, matching the holders built in
        // onCreateViewHolder.
        Object item = items.get(i);
        if (item instanceof com.google.android.gms.ads.nativead.NativeAd) {
            return 1;
        }
        return (item instanceof NativeAd) ? 2 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        // Every exception while binding is caught here. A template with non-numeric sizes or
        // counts stops binding partway; the failure is logged and the holder's taps and counts are
        // cleared.
        try {
            // The holder casts below rely on onCreateViewHolder having built this holder for the
            // same type.
            int itemViewType = getItemViewType(i);
            if (itemViewType == 1) {
                bindAdmobAd((com.google.android.gms.ads.nativead.NativeAd) items.get(i),
                        ((NativeAdViewHolder) viewHolder).adView,
                        (NativeAdViewHolder) viewHolder);
            } else if (itemViewType == 2) {
                NativeAd ad = (NativeAd) items.get(i);
                bindFacebookAd(activity,
                        ((AdContainerViewHolder) viewHolder).adContainer,
                        ad);
            } else {
                Template template = (Template) items.get(i);
                // Ratio of height to width as floats; it selects the 4:5 branch and scales the
                // generic portrait branch. A width of "0" throws nothing here: the ratio becomes
                // Infinity, or NaN for 0 by 0.
                float b = Float.parseFloat(template.getVideo_height()) / Float.parseFloat(template.getVideo_width());
                // Exact float equality: 1350 by 1080 gives exactly 1.25 and takes this branch,
                // while a ratio only close to 1.25 falls through to the integer comparisons, which
                // throw if the strings are not whole numbers.
                if (b == (5f / 4f)) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((VideoViewHolder) viewHolder).card.getLayoutParams();
                    // itemWidth / 2 is integer division done before the float multiply: with
                    // itemWidth 990 the card is 495 wide and (int)(495 * 1.25) = 618 high.
                    layoutParams.height = (int) (itemWidth / 2 * (5f / 4f));
                    layoutParams.width = itemWidth / 2;
                    ((VideoViewHolder) viewHolder).card.setLayoutParams(layoutParams);
                    ((VideoViewHolder) viewHolder).card.requestLayout();
                }
                else if (Integer.parseInt(template.getVideo_height()) < Integer.parseInt(template.getVideo_width())) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((VideoViewHolder) viewHolder).card.getLayoutParams();
                    // Landscape cards get a fixed height of 150 raw pixels, with no dp conversion.
                    layoutParams.height = 150;
                    layoutParams.width = itemWidth / 2;
                    ((VideoViewHolder) viewHolder).card.setLayoutParams(layoutParams);
                    ((VideoViewHolder) viewHolder).card.requestLayout();
                } else if (Integer.parseInt(template.getVideo_height()) == Integer.parseInt(template.getVideo_width())) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((VideoViewHolder) viewHolder).card.getLayoutParams();
                    layoutParams.height = itemWidth / 2;
                    layoutParams.width = itemWidth / 2;
                    ((VideoViewHolder) viewHolder).card.setLayoutParams(layoutParams);
                    ((VideoViewHolder) viewHolder).card.requestLayout();
                } else {
                    // Portrait ratios other than 4:5 get a height scaled from their own ratio.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((VideoViewHolder) viewHolder).card.getLayoutParams();
                    // A template 1000 wide and 1600 high gives b = 1.6, so a 495 wide card becomes
                    // (int)(495 * 1.6) = 792 high.
                    layoutParams.height = (int) (itemWidth / 2 * b);
                    layoutParams.width = itemWidth / 2;
                    ((VideoViewHolder) viewHolder).card.setLayoutParams(layoutParams);
                    ((VideoViewHolder) viewHolder).card.requestLayout();
                }
                ((VideoViewHolder) viewHolder).viewCount.setText(AppUtils.formatCount((template.getView() == null || template.getView().isEmpty() || template.getView().equalsIgnoreCase("null")) ? 0 : Long.parseLong(template.getView())));
                ((VideoViewHolder) viewHolder).likeCount.setText(AppUtils.formatCount((template.getLikes() == null || template.getLikes().isEmpty() || template.getLikes().equalsIgnoreCase("null")) ? 0 : Long.parseLong(template.getLikes())));
                // The watermark view shows only when video_fix equals "1", ignoring case; a null
                // video_fix throws into the catch after the counts above were already set.
                if (template.getVideo_fix().equalsIgnoreCase("1")) {
                    ((VideoViewHolder) viewHolder).watermark.setVisibility(View.VISIBLE);
                } else {
                    ((VideoViewHolder) viewHolder).watermark.setVisibility(View.GONE);
                }
                // The heart reflects the favorite table, queried for this template's id on every
                // bind; Glide loads the local drawable with centerCrop.
                if (isFavorite(template.getId())) {
                    com.bumptech.glide.Glide.with(activity).load(R.drawable.heart_selectedn).centerCrop().into(((VideoViewHolder) viewHolder).favoriteIcon);
                } else {
                    com.bumptech.glide.Glide.with(activity).load(R.drawable.heart_unselectedn).centerCrop().into(((VideoViewHolder) viewHolder).favoriteIcon);
                }
                // Templates whose thumb_nimage contains ".webp" load that image without
                // centerCrop; all others load thumb_image with centerCrop. Both paths build the
                // address with AppUtils.buildUrl.
                if (template.getThumb_nimage().contains(".webp")) {
                    com.bumptech.glide.Glide.with(activity).load(AppUtils.buildUrl(template.getThumb_nimage())).listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable o, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean bool) {
                            Drawable drawable = (Drawable) o;
                            ((VideoViewHolder) viewHolder).loader.setVisibility(View.GONE);
                            // Returning false lets Glide still place the drawable into the
                            // thumbnail; the listener only hides the loading indicator.
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException glideException, Object o, com.bumptech.glide.request.target.Target<Drawable> target, boolean bool) {
                            // On failure the loader stays visible, and false leaves Glide's normal
                            // failure handling in place.
                            return false;
                        }
                    }).into(((VideoViewHolder) viewHolder).thumbnail);
                } else {
                    // Uses the same listener behaviour as the webp path: the loader is hidden on
                    // success and left showing on failure.
                    com.bumptech.glide.Glide.with(activity)
                            .load(AppUtils.buildUrl(template.getThumb_image())).centerCrop()
                            .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable o, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean bool) {
                                    Drawable drawable = (Drawable) o;
                                    ((VideoViewHolder) viewHolder).loader.setVisibility(View.GONE);
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException glideException, Object o, com.bumptech.glide.request.target.Target<Drawable> target, boolean bool) {
                                    return false;
                                }
                            }).into(((VideoViewHolder) viewHolder).thumbnail);
                }
                ((VideoViewHolder) viewHolder).card.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the Template captured in this bind, so a recycled holder's tap
                        // always follows its latest bind.
                        listener.onVideoClick(template);
                    }
                });
                ((VideoViewHolder) viewHolder).favoriteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping toggles the favorite. When a row already exists it is deleted,
                        // the heart is swapped back, and notifyDataSetChanged rebinds the visible
                        // cards, which re-reads favorites from the table. The like count is not
                        // lowered.
                        if (isFavorite(template.getId())) {
                            com.bumptech.glide.Glide.with(activity).load(R.drawable.heart_unselectedn).centerCrop().into(((VideoViewHolder) viewHolder).favoriteIcon);
                            dbHelper.deleteFavorite(template.getId());
                            notifyDataSetChanged();
                            return;
                        }
                        // Adds one like to the local template, treating null, empty or "null" as
                        // 0: "41" becomes "42", and a missing count becomes "1".
                        template.setLikes(String.valueOf(((template.getLikes() == null || template.getLikes().isEmpty() || template.getLikes().equalsIgnoreCase("null")) ? 0 : Long.parseLong(template.getLikes())) + 1));
                        com.bumptech.glide.Glide.with(activity).load(R.drawable.heart_selectedn).centerCrop().into(((VideoViewHolder) viewHolder).favoriteIcon);
                        String tableId = template.getId();
                        // The whole template is serialized into the fav_object blob next to its id
                        // in fav_video_id, the column isFavorite matches on.
                        byte[] tableObject = AppUtils.toBytes(template);
                        SQLiteDatabase db = dbHelper.getWritableDatabase();
                        ContentValues values = new ContentValues();
                        values.put("fav_video_id", tableId);
                        values.put("fav_object", tableObject);
                        // No notifyDataSetChanged follows the insert, so only this holder's heart
                        // and like text are updated directly.
                        db.insert("favorite", null, values);
                        db.close();
                        // Hands the activity, the template id and "1" to
                        // AppUtils.updateLikeStatus.
                        AppUtils.updateLikeStatus(activity, template.getId(), "1");
                        ((VideoViewHolder) viewHolder).likeCount.setText(AppUtils.formatCount(Long.parseLong(template.getLikes())));
                    }
                });
            }
        } catch (Exception e) {
            Log.e("HomeFeedAdapter", "bind failed", e);
            // Only template holders have taps and counts to clear; a failed ad bind is just
            // logged.
            if (viewHolder instanceof VideoViewHolder) {
                ((VideoViewHolder) viewHolder).card.setOnClickListener(null);
                ((VideoViewHolder) viewHolder).favoriteIcon.setOnClickListener(null);
                ((VideoViewHolder) viewHolder).viewCount.setText("");
                ((VideoViewHolder) viewHolder).likeCount.setText("");
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Types 1 and 2 get ad layouts; 0 and any other value get the template card layout.
        if (i == 0) {
            return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_main_view, viewGroup, false));
        } else if (i == 1) {
            return new NativeAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_ad_unifiedhome, viewGroup, false));
        } else if (i == 2) {
            return new AdContainerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_native_ad_container, viewGroup, false));
        } else {
            return new VideoViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_main_view, viewGroup, false));
        }
    }

    /**
     * Unregistering first detaches the ad from any view it was registered on in an earlier bind,
     * before it is registered again at the end of this method.
     */
    public final void bindFacebookAd(Activity activity, FrameLayout containerAd, NativeAd nativeAd) {
        nativeAd.unregisterView();
        // This NativeAdLayout is only passed to the AdOptionsView constructor and is not added to
        // the view tree.
        NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        LinearLayout adView = (LinearLayout) inflater.inflate(
                R.layout.recyler_fb, containerAd, false);
        containerAd.setVisibility(View.VISIBLE);
        // A freshly inflated view is added on each bind, after existing children of the container
        // are removed.
        containerAd.removeAllViews();
        containerAd.addView(adView);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd,
                nativeAdLayout);
        // Clearing before adding keeps a single options view at index 0 of the ad choices
        // container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        // AdManager.BitmapLoadTask loads the cover image into the ads_bg view; any exception while
        // starting it is swallowed, so the text fields below still get bound.
        try {
            new AdManager.BitmapLoadTask(activity, adView.findViewById(R.id.ads_bg))
                    .execute(nativeAd.getAdCoverImage().getUrl());

        } catch (Exception e) {

        }
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        TextView nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // The call-to-action text is set even when the button is hidden.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.GONE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        // The sponsored label receives its text but stays hidden on every bind.
        sponsoredLabel.setVisibility(View.GONE);
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button are made clickable, while the whole adView
        // and the media view are handed over for registration.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
    }

    /**
     * Fills the asset views that NativeAdViewHolder registered on adView, then attaches the ad
     * with setNativeAd as the last step, after the assets are in place.
     */
    public final void bindAdmobAd(com.google.android.gms.ads.nativead.NativeAd nad, NativeAdView adView, NativeAdViewHolder vh) {
        ((TextView) adView.getHeadlineView()).setText(nad.getHeadline());
        adView.getMediaView().setMediaContent(nad.getMediaContent());
        ((TextView) adView.getCallToActionView()).setText(nad.getCallToAction());
        try {
            View tagView = new View(activity);
            tagView.setTag("c");
            // The background is the first ad image, blurred (Blurry). With no images, the failure
            // is logged and binding goes on.
            jp.wasabeef.blurry.Blurry.with(activity)
                    .from(((BitmapDrawable) nad.getImages().get(0).getDrawable()).getBitmap())
                    .into(vh.background);
        } catch (Exception e) {
            Log.e("exception", e.getMessage());
        }
        // A missing icon collapses with GONE, while a missing rating or advertiser uses INVISIBLE
        // and keeps its space.
        if (nad.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nad.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Price and store views are hidden on every bind, whatever the ad holds.
        adView.getPriceView().setVisibility(View.GONE);
        adView.getStoreView().setVisibility(View.GONE);
        if (nad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // An empty advertiser string changes nothing, so the view keeps the text and visibility
        // from the holder's previous bind.
        if (nad.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else if (!nad.getAdvertiser().equalsIgnoreCase("")) {
            ((TextView) adView.getAdvertiserView()).setText(nad.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nad);
    }

    /**
     * Holds the views looked up once per inflated item_main_view row; onBindViewHolder resizes
     * card and fills the others.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public CardView card;
        public ImageView favoriteIcon;
        public ImageView watermark;
        public AVLoadingIndicatorView loader;
        public TextView viewCount;
        public TextView likeCount;

        public VideoViewHolder(@NonNull View view) {
            super(view);
            ImageView itemBg = view.findViewById(R.id.item_bg);
            thumbnail = view.findViewById(R.id.video_thumb);
            card = view.findViewById(R.id.mainView);
            favoriteIcon = view.findViewById(R.id.fav_status);
            watermark = view.findViewById(R.id.thumb);
            loader = view.findViewById(R.id.loading);
            viewCount = view.findViewById(R.id.view_txt);
            likeCount = view.findViewById(R.id.like_txt);
        }
    }

    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdView adView;
        public ImageView background;

        /**
         * Registers each asset view on the NativeAdView once per holder, so bindAdmobAd only has
         * to set content on them.
         */
        public NativeAdViewHolder(View view) {
            super(view);
            background = view.findViewById(R.id.ads_bg);
            adView = view.findViewById(R.id.ad_view);
            adView.setMediaView((com.google.android.gms.ads.nativead.MediaView) adView.findViewById(R.id.ad_media));
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_icon));
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
        }
    }

    public class AdContainerViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adContainer;

        /**
         * adContainer is the FrameLayout whose children bindFacebookAd replaces on each bind.
         */
        public AdContainerViewHolder(View itemView) {
            super(itemView);
            adContainer = itemView.findViewById(R.id.native_ad_container);
        }
    }
}
