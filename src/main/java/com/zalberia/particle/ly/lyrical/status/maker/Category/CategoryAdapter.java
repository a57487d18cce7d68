/*
 * Shows a vertical list that mixes category rows with native ads from AdMob and Facebook.
 * getItemViewType picks each row's type from the class of its item, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it in. Each category row holds a horizontal
 * SubCategoryAdapter of its templates. The row's more button calls onCategoryClick. A template tap
 * goes from TemplateClickListener through SubItemForwarder to the same CategoryClickListener as
 * onTemplateClick.
 */
package com.zalberia.particle.ly.lyrical.status.maker.Category;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.AppUtils;

import com.bumptech.glide.Glide;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import category.CategoryItem;


import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public Activity activity;
	public CategoryClickListener listener;

	/**
	 * Each entry is an AdMob native ad, a Facebook NativeAd or a CategoryItem; any entry that is
	 * not one of the two ad classes is cast to CategoryItem when it is bound.
	 */
	public List<Object> items;

	/**
	 * Row type codes; getItemViewType returns 0 for category rows, which both switches handle as
	 * the default case.
	 */
	private static final int AD_TYPE_ADMOB = 1;
	private static final int AD_TYPE_FACEBOOK = 2;

	public CategoryAdapter(Activity activity, List<Object> items,
			CategoryClickListener listener) {
		this.activity = activity;
		this.items = items;
		this.listener = listener;
	}

	/**
	 * Callbacks to the host: the more button of a category row sends its id and name, and a tapped
	 * template is sent whole.
	 */
	public interface CategoryClickListener {
		void onCategoryClick(String id, String name);
		void onTemplateClick(Template template);
	}

	/**
	 * Declares no methods; TemplateClickListener casts any instance it receives to
	 * SubItemForwarder, so only that class can be passed in.
	 */
	public interface SubItemListener {
	}

	/**
	 * The frame is cleared and refilled by populateFacebookAd on every bind, so one holder can be
	 * reused for different ads.
	 */
	public class NativeAdViewHolder extends RecyclerView.ViewHolder {
		public FrameLayout adContainer;

		public NativeAdViewHolder(View view) {
			super(view);
			adContainer = (FrameLayout) view.findViewById(R.id.native_ad_container);
		}
	}

	public class UnifiedAdViewHolder extends RecyclerView.ViewHolder {
		public ImageView backgroundView;
		public com.google.android.gms.ads.nativead.NativeAdView adView;

		/**
		 * Registers each child view with the AdMob NativeAdView once per holder, so
		 * populateAdmobAd can fetch them through the view's getters on every later bind.
		 */
		public UnifiedAdViewHolder(View view) {
			super(view);
			backgroundView = view.findViewById(R.id.ads_bg);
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

	public class CategoryViewHolder extends RecyclerView.ViewHolder {
		public TextView nameView;
		public ImageView thumbnail;
		public RecyclerView subList;
		public LinearLayout moreButton;

		public CategoryViewHolder(View view) {
			super(view);
			thumbnail = (ImageView) view.findViewById(R.id.category_image);
			nameView = (TextView) view.findViewById(R.id.categoty_name);
			LinearLayout mainView = (LinearLayout) view.findViewById(R.id.mainView);
			moreButton = view.findViewById(R.id.more);
			subList = view.findViewById(R.id.recyclerView);
		}
	}

	/**
	 * Horizontal adapter over one category's templates; a new one is built each time its category
	 * row is bound.
	 */
	public class SubCategoryAdapter extends RecyclerView.Adapter {
		public ArrayList<Template> templates;
		public Activity activity;
		public SubItemListener listener;

		public class TemplateViewHolder extends RecyclerView.ViewHolder {
			public RelativeLayout container;
			public ImageView thumbnail;

			public TemplateViewHolder(View view) {
				super(view);
				thumbnail = (ImageView) view.findViewById(R.id.category_image);
				this.container = view.findViewById(R.id.mainView);
			}
		}

		public SubCategoryAdapter(Activity activity, List<Template> templateList, SubItemListener listener) {
			this.activity = activity;
			// The cast needs the list to really be an ArrayList; any other List implementation
			// throws ClassCastException here.
			this.templates = (ArrayList<Template>) templateList;
			this.listener = listener;
		}

		@Override
		public int getItemCount() {
			return templates.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			TemplateViewHolder holder = (TemplateViewHolder) viewHolder;

			Template template = templates.get(position);
			// Only an empty string skips the load; a null thumb passes this check and is handed to
			// AppUtils.getImageUrl.
			if (!"".equals(template.getThumb_image())) {
				Glide.with(activity).load(AppUtils.getImageUrl(template.getThumb_image())).into(holder.thumbnail);
			}
			// Each bind attaches a new listener that carries this adapter and the template, so the
			// tap reports the template currently shown.
			holder.container.setOnClickListener(new TemplateClickListener(this, template));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new TemplateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_cat, null));
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The AdMob class is tested first; the unqualified NativeAd here is the Facebook class
		// from the imports.
		Object item = items.get(position);
		if (item instanceof com.google.android.gms.ads.nativead.NativeAd) {
			return AD_TYPE_ADMOB;
		} else if (item instanceof NativeAd) {
			return AD_TYPE_FACEBOOK;
		};
		return 0;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,final int position) {
		// Any exception thrown while binding, such as a failed cast, is caught and ignored, so a
		// bad item leaves its row unbound instead of crashing the list.
		try {
			switch (getItemViewType(position)) {
				case AD_TYPE_ADMOB:
					populateAdmobAd((com.google.android.gms.ads.nativead.NativeAd) items.get(position), ((UnifiedAdViewHolder) holder).adView, (UnifiedAdViewHolder) holder);
					break;
				case AD_TYPE_FACEBOOK:
					com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd) items.get(position);
					populateFacebookAd(activity, ((NativeAdViewHolder) holder).adContainer, nativeAd);
					break;
				default:
					CategoryViewHolder governmentHolder = (CategoryViewHolder) holder;
					CategoryItem governmentPojo = (CategoryItem) items.get(position);
					Glide.with(activity).load(AppUtils.getImageUrl(governmentPojo.getImage())).into(governmentHolder.thumbnail);
					// Concatenating with an empty string turns a null name into the text "null".
					governmentHolder.nameView.setText("" + governmentPojo.getName());
					governmentHolder.moreButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CategoryAdapter.this.listener.onCategoryClick(governmentPojo.getId(), governmentPojo.getName());
						}
					});

					// The layout manager and adapter are replaced on each bind, so a recycled row
					// never keeps the templates of its previous category.
					governmentHolder.subList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

					SubCategoryAdapter templateAdapter = new SubCategoryAdapter(activity, governmentPojo.getTemplates(), new SubItemForwarder());
					governmentHolder.subList.setAdapter(templateAdapter);

					break;
			}
		} catch (Exception e) {
		}
	}

	// Gives TemplateClickListener a path back to this adapter's click listener.
	class SubItemForwarder implements SubItemListener {
		/**
		 * Holds the enclosing adapter so TemplateClickListener can reach its CategoryClickListener
		 * from a SubCategoryAdapter.
		 */
		final CategoryAdapter categoryAdapter = CategoryAdapter.this;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
			int viewType) {
		// viewType comes from getItemViewType; every layout is inflated against the parent for its
		// layout params but not attached, as RecyclerView attaches it.
		switch (viewType) {
			case AD_TYPE_ADMOB:
				return new UnifiedAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ad_unifiedhome, parent, false));
			case AD_TYPE_FACEBOOK:
				return new NativeAdViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native_ad_container, parent, false));
			default:
				return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_category, parent, false));
		}
	}

	/**
	 * Fills the views that UnifiedAdViewHolder registered. Headline, media and call to action are
	 * always set. A missing icon is GONE, while a missing rating or advertiser is INVISIBLE and so
	 * keeps its space. Price and store are always hidden.
	 */
	public final void populateAdmobAd(com.google.android.gms.ads.nativead.NativeAd ad, com.google.android.gms.ads.nativead.NativeAdView adView, UnifiedAdViewHolder unifiedAdViewHolder) {
		((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
		adView.getMediaView().setMediaContent(ad.getMediaContent());
		((TextView) adView.getCallToActionView()).setText(ad.getCallToAction());
		try {
			Activity activity = this.activity;
			View view = new View(activity);
			view.setTag("c");
			// Only the first ad image is used for the background (blurred by Blurry), and it must
			// be a BitmapDrawable; otherwise the exception is only logged.
			jp.wasabeef.blurry.Blurry.with(activity).from(((BitmapDrawable) ad.getImages().get(0).getDrawable()).getBitmap()).into(unifiedAdViewHolder.backgroundView);
		} catch (Exception e2) {
			Log.e("exception", e2.getMessage());
		}
		if (ad.getIcon() == null) {
			adView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView) adView.getIconView()).setImageDrawable(ad.getIcon().getDrawable());
			adView.getIconView().setVisibility(View.VISIBLE);
		}
		adView.getPriceView().setVisibility(View.GONE);
		adView.getStoreView().setVisibility(View.GONE);
		if (ad.getStarRating() == null) {
			adView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
			adView.getStarRatingView().setVisibility(View.VISIBLE);
		}
		if (ad.getAdvertiser() == null) {
			adView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else if (!(ad.getAdvertiser().equalsIgnoreCase(""))) {
			((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
			adView.getAdvertiserView().setVisibility(View.VISIBLE);
		}
		// Called last, after every asset view has been filled, to attach the ad to this view.
		adView.setNativeAd(ad);
	}
	/**
	 * Builds a fresh Facebook ad layout inside the holder's frame on every bind. unregisterView
	 * first detaches the ad from any view it was registered with before.
	 */
	public final void populateFacebookAd(Activity activity, FrameLayout frameLayout, NativeAd ad) {
		ad.unregisterView();
		// Only passed to AdOptionsView; it is never added to the frame.
		NativeAdLayout nativeAdLayout = new NativeAdLayout(activity);
		LayoutInflater inflater = LayoutInflater.from(activity);
		frameLayout.setVisibility(View.VISIBLE);
		// Inflated with the frame for its layout params but not attached; it is added after the
		// frame is cleared.
		LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.recyler_fb, frameLayout, false);
		// The container is cleared before the new ad layout is added, so a recycled holder
		// shows only one ad.
		frameLayout.removeAllViews();
		frameLayout.addView(adView);
		LinearLayout adChoicesContainer = (LinearLayout) adView.findViewById(R.id.ad_choices_container);
		AdOptionsView adOptionsView = new AdOptionsView(activity, ad, nativeAdLayout);
		adChoicesContainer.removeAllViews();
		// Index 0 puts the AdChoices icon first in its container, which was just emptied.
		adChoicesContainer.addView(adOptionsView, 0);
		try {
			// The cover image loads in a background task into ads_bg; any exception, such as a
			// missing cover image, skips only the background.
			new AdManager.BitmapLoadTask(activity, (ImageView) adView.findViewById(R.id.ads_bg)).execute(new String[]{ad.getAdCoverImage().getUrl()});
		} catch (Exception e) {
		}
		TextView nativeAdTitle = (TextView) adView.findViewById(R.id.native_ad_title);
		com.facebook.ads.MediaView nativeAdMedia = (com.facebook.ads.MediaView) adView.findViewById(R.id.native_ad_media);
		TextView nativeAdSocialContext = (TextView) adView.findViewById(R.id.native_ad_social_context);
		TextView nativeAdBody = (TextView) adView.findViewById(R.id.native_ad_body);
		TextView sponsoredLabel = (TextView) adView.findViewById(R.id.native_ad_sponsored_label);
		TextView nativeAdCallToAction = (TextView) adView.findViewById(R.id.native_ad_call_to_action);
		nativeAdTitle.setText(ad.getAdvertiserName());
		nativeAdBody.setText(ad.getAdBodyText());
		nativeAdSocialContext.setText(ad.getAdSocialContext());
		// The call-to-action view is hidden when the ad has none. The sponsored label gets its
		// text but is always hidden.
		nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.GONE);
		nativeAdCallToAction.setText(ad.getAdCallToAction());
		sponsoredLabel.setText(ad.getSponsoredTranslation());
		sponsoredLabel.setVisibility(View.GONE);
		// Only the title and call to action are clickable; the media view is registered through
		// its own argument.
		ArrayList<View> clickableViews = new ArrayList<>();
		clickableViews.add(nativeAdTitle);
		clickableViews.add(nativeAdCallToAction);
		ad.registerViewForInteraction(adView, nativeAdMedia, clickableViews);
	}
}
