/*
 * Shows category tiles with a cover image, loaded from a URL built by AppUtils.getImageUrl, and
 * the category name. A name longer than seven characters scrolls as a marquee. Each tile plays a
 * scale-in animation both when it is bound and when it is attached to the window. A tap goes
 * through CategoryClickListener to the CategoryListener with the category's id and name.
 */
package app.gallery;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.Category;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter {

    public Activity activity;
    public List<Category> categories;
    public CategoryListener listener;

    public CategoryAdapter(Activity activity, List<Category> list, CategoryListener itemSelectedListener) {
        this.activity = activity;
        this.categories = list;
        this.listener = itemSelectedListener;
    }

    public final void playScaleAnimation(View view) {
        // Grows the view from zero to full size on both axes around its own centre: pivot type 1
        // is Animation.RELATIVE_TO_SELF with pivot values 0.5, and the animation runs for 1000 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(1000);
        view.startAnimation(scaleAnimation);
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        playScaleAnimation(categoryViewHolder.cardView);

        com.bumptech.glide.Glide.with(this.activity).load(AppUtils.getImageUrl(this.categories.get(i).getCover_image())).centerCrop().into(categoryViewHolder.coverView);
        categoryViewHolder.nameView.setText(this.categories.get(i).getName());
        // Names of 8 or more characters become a single-line marquee that repeats forever (-1). A
        // marquee only scrolls while its view is selected, which is why setSelected(true) is
        // needed.
        if (this.categories.get(i).getName().length() > 7) {
            categoryViewHolder.nameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            categoryViewHolder.nameView.setSingleLine(true);
            categoryViewHolder.nameView.setMarqueeRepeatLimit(-1);
            categoryViewHolder.nameView.setSelected(true);
        }
        // A new listener is created on each bind and keeps position i. It looks up the list at
        // that index only when the tile is clicked.
        categoryViewHolder.mainView.setOnClickListener(new CategoryClickListener(this, i));
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_main_home_category, viewGroup, false));
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
        if (categoryViewHolder instanceof CategoryViewHolder) {
            playScaleAnimation(categoryViewHolder.cardView);
        }
    }

    public interface CategoryListener {
        /**
         * Called with the selected category's id and display name.
         */
        void onItemSelected(String uid, String name);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView coverView;
        public TextView nameView;
        public LinearLayout mainView;
        public CardView cardView;

        public CategoryViewHolder(@NonNull View view) {
            super(view);
            this.coverView = (ImageView) view.findViewById(R.id.image);
            this.nameView = (TextView) view.findViewById(R.id.title);
            this.mainView = (LinearLayout) view.findViewById(R.id.mainView);
            this.cardView = (CardView) view.findViewById(R.id.cardView);
        }
    }
}
