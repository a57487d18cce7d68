/*
 * Lists saved templates as rows. Each row has a title, fixed background and delete artwork, and a
 * thumbnail loaded from a URL. The edit and delete buttons of each row get listeners that hold
 * this adapter and the bound position. The adapter also keeps references to surrounding views, a
 * StartupHelper and an AlertDialog field that DismissClickListener closes.
 */
package app.gallery;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;
import app.database.StartupHelper;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.model.Template;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter {
    public Activity activity;
    public StartupHelper imageLoader;
    public TemplateListener listener;
    public LinearLayout titleBar;
    public TextView headerView;
    public CardView cardView;
    public DisplayMetrics displayMetrics;
    public RecyclerView recyclerView;
    public List<Template> templates;
    public AlertDialog dialog;

    /**
     * The parameter names don't match their types: the CardView, LinearLayout and TextView
     * arguments are stored in cardView, titleBar and headerView respectively.
     */
    public TemplateAdapter(Activity activity, CardView linearLayout, LinearLayout linearLayout2, TextView relativeLayout, RecyclerView rcView, List<Template> list, TemplateListener templateListener) {
        this.activity = activity;
        this.listener = templateListener;
        this.templates = list;
        this.titleBar = linearLayout2;
        this.cardView = linearLayout;
        this.headerView = relativeLayout;
        this.recyclerView = rcView;
        this.imageLoader = new StartupHelper(activity);
        this.displayMetrics = activity.getResources().getDisplayMetrics();
        TypedValue.applyDimension(1, 1.0f, this.displayMetrics);
        int i = this.displayMetrics.widthPixels;
    }

    @Override
    public int getItemCount() {
        return this.templates.size();
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so a holder is only reused at the same position.
        return i;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        TemplateViewHolder templateViewHolder = (TemplateViewHolder) viewHolder;
        Template template = this.templates.get(i);
        if (template != null) {
            // A null title is replaced with a fixed placeholder string.
            templateViewHolder.titleView.setText(template.getTitle() != null ? template.getTitle() : "Kestrel Video");
            // Both decorative images are loaded again from drawables on every bind.
            com.bumptech.glide.Glide.with(this.activity).load(R.drawable.back_design).into(templateViewHolder.itemBgView);

            com.bumptech.glide.Glide.with(this.activity).load(R.drawable.edit_delete).centerCrop().into(templateViewHolder.deleteBgView);

            // The scaling depends on whether getThumb_nimage is set: if it is, the thumbnail uses
            // Glide's default scaling, otherwise it is center-cropped. Both branches load the URL
            // built from getThumb_image.
            if (template.getThumb_nimage() != null) {
                com.bumptech.glide.Glide.with(this.activity).load(AppUtils.getImageUrl(template.getThumb_image())).into(templateViewHolder.imageView);
            } else {
                com.bumptech.glide.Glide.with(this.activity).load(AppUtils.getImageUrl(template.getThumb_image())).centerCrop().into(templateViewHolder.imageView);
            }
            // Both listeners keep the position i from bind time and act on whatever template is at
            // that index when clicked.
            templateViewHolder.editView.setOnClickListener(new TemplateClickListener(this, i));
            templateViewHolder.deleteView.setOnClickListener(new CreationDeleteClickListener(this, i));
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new TemplateViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.layout_item_favorite, viewGroup, false));
    }

    public interface TemplateListener {
        /**
         * Callback that receives the chosen Template.
         */
        void onTemplateSelect(Template template);
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public ImageView deleteBgView;
        public ImageView imageView;
        public ImageView itemBgView;
        public ImageView deleteView;
        public TextView titleView;
        public ImageView editView;

        public TemplateViewHolder(@NonNull View view) {
            super(view);
            this.deleteBgView = (ImageView) view.findViewById(R.id.edit_delete_bg);
            this.itemBgView = (ImageView) view.findViewById(R.id.item_bg);
            this.imageView = (ImageView) view.findViewById(R.id.im1);
            this.titleView = (TextView) view.findViewById(R.id.song_title);
            this.editView = (ImageView) view.findViewById(R.id.edit);
            this.deleteView = (ImageView) view.findViewById(R.id.delete);
        }
    }
}
