/*
 * Displays a mixed list of gallery albums and native ads in a RecyclerView. getItemViewType checks
 * each element of the shared items list: NativeAd instances get the ad type and every other
 * element is treated as an album, and both onCreateViewHolder and onBindViewHolder branch on that
 * same type. Album rows show a shortened name, the image count and the first image through Glide,
 * and a tap opens AlbumViewActivity through the listener, which has to be a GalleryViewActivity.
 * Ad rows are filled by populateNativeAdView, which writes the ad assets into the views that
 * NativeAdViewHolder registered on its NativeAdView.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.activity.AlbumViewActivity;
import com.zalberia.particle.ly.lyrical.status.maker.activity.GalleryViewActivity;
import com.zalberia.particle.ly.lyrical.status.maker.model.GalleryAlbum;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public AlbumActionListener listener;
    /**
     * Holds GalleryAlbum and NativeAd objects in display order and is read directly by every
     * adapter method, so whoever changes it has to notify the adapter afterwards.
     */
    public List<Object> items;
    /**
     * View-type codes returned by getItemViewType and compared in onCreateViewHolder and
     * onBindViewHolder, so the two values must stay distinct.
     */
    private int ITEM = 0;
    private int ADS = 1;

    public AlbumAdapter(Activity activity, List<Object> items, AlbumActionListener listener) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type depends only on the element's runtime class, so any non-ad element, including
        // null, is treated as an album row.
        return (items.get(position) instanceof NativeAd) ? ADS : ITEM;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The ad layout is inflated against the parent with attachToRoot false, while the album
        // layout is inflated with no parent at all.
        if (i == ADS)
            return new NativeAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ad_unified, viewGroup, false));
        else
            return new AlbumViewHolder(((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.gallery_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        if (getItemViewType(i) != ADS) {
            // The cast relies on getItemViewType having returned ITEM for this position. A null
            // element skips all binding for the row.
            final GalleryAlbum album = (GalleryAlbum) items.get(i);
            if (album != null) {
                String albumName = album.getAlbumName();

                if (albumName != null) {
                    // A name longer than 20 characters is cut to its first 20 characters and
                    // followed by "..". For example, a 25-character name shows as 22 characters.
                    if (albumName.length() > 20)
                        ((AlbumViewHolder) viewHolder).bucketName.setText(albumName.substring(0, 20) + "..");
                    else
                        ((AlbumViewHolder) viewHolder).bucketName.setText(albumName);
                }

                ((AlbumViewHolder) viewHolder).imageCount.setText("(" + album.getImageList().size() + ")");
                // An album with no images clears the bitmap, so a recycled holder does not keep
                // another album's thumbnail.
                if (album.getImageList().size() > 0) {
                    Glide.with(activity).load(album.getImageList().get(0)).centerCrop().into(((AlbumViewHolder) viewHolder).bucketImage);
                } else {
                    ((AlbumViewHolder) viewHolder).bucketImage.setImageBitmap(null);
                }

                ((AlbumViewHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is cast to GalleryViewActivity, so an adapter built with
                        // any other AlbumActionListener throws ClassCastException when a row is
                        // tapped.
                        AlbumActionListener actionListener = AlbumAdapter.this.listener;
                        GalleryAlbum selectedAlbum = album;
                        GalleryViewActivity galleryActivity = (GalleryViewActivity) actionListener;
                        Intent intent = new Intent(galleryActivity.getApplicationContext(), AlbumViewActivity.class);
                        intent.putExtra("albumName", selectedAlbum.getAlbumName());
                        intent.putExtra("type", galleryActivity.mediaType);
                        // Video media uses request code 22 and any other type uses 11, so the
                        // result for a video album comes back under a different request code.
                        galleryActivity.startActivityForResult(intent, galleryActivity.mediaType.equalsIgnoreCase("video") ? 22 : 11);
                    }
                });
            }
        } else {
            // Reached only for elements that getItemViewType reported as NativeAd, so this cast
            // matches the ad holder created for that type.
            NativeAd nativeAd = (NativeAd) items.get(i);
            populateNativeAdView(nativeAd, ((NativeAdViewHolder) viewHolder).adView, (NativeAdViewHolder) viewHolder);
        }
    }

    /**
     * Copies the headline, media, call to action, icon, rating and advertiser from the ad into the
     * views registered on the holder, and registers the ad with the view by calling setNativeAd
     * after every asset is set.
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView, NativeAdViewHolder viewHolder) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());
        ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // Render the first ad image into the background view
        try {
            // If the first ad image can't be rendered, for example because the ad has no images or
            // its drawable is not a BitmapDrawable, the exception is logged and the rest of the ad
            // is still bound.
            Activity context = activity;
            new View(context).setTag("c");
            u9.b_2 options = new u9.b_2();
            Bitmap bitmap = ((BitmapDrawable) nativeAd.getImages().get(0).getDrawable()).getBitmap();
            new u9.c_2.a_2(context, bitmap, options, false).a(viewHolder.backgroundView);
        } catch (Exception e) {
            Log.e("exception", e.getMessage());
        }

        // A missing icon takes the icon view out of the layout (GONE). A missing rating or
        // advertiser below only hides its view (INVISIBLE), so that view keeps its space.
        if (nativeAd.getIcon() == null)
            adView.getIconView().setVisibility(View.GONE);
        else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // Price and store are hidden for every ad, whatever values the ad carries.
        adView.getPriceView().setVisibility(View.GONE);
        adView.getStoreView().setVisibility(View.GONE);

        if (nativeAd.getStarRating() == null)
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null)
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Marker type with no methods. The click handler in onBindViewHolder casts the implementer to
     * GalleryViewActivity.
     */
    public interface AlbumActionListener {

    }

    /**
     * Looks up the ad layout once and registers each asset view on the NativeAdView.
     * populateNativeAdView reads these views back through the NativeAdView getters, so each id has
     * to exist in ad_unified.
     */
    public class NativeAdViewHolder extends RecyclerView.ViewHolder {
        public NativeAdView adView;
        public ImageView backgroundView;

        public NativeAdViewHolder(View view) {
            super(view);
            backgroundView = view.findViewById(R.id.ads_bg);
            adView = view.findViewById(R.id.ad_view);
            adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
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

    /**
     * The itemView field here hides the inherited RecyclerView.ViewHolder.itemView and points at
     * the R.id.item layout, which is the view that gets the album click listener.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public ImageView bucketImage;
        public TextView bucketName;
        public TextView imageCount;
        public RelativeLayout itemView;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            bucketImage = itemView.findViewById(R.id.bucketImage);
            bucketName = itemView.findViewById(R.id.bucketName);
            imageCount = itemView.findViewById(R.id.imageCount);
            this.itemView = itemView.findViewById(R.id.item);
        }
    }
}
