/*
 * Fills a grid with thumbnails for a list of file paths, loading each one with Glide and marking
 * videos with an icon. When SavedImagesFragment.selectionMode is on, each cell shows a checkbox
 * whose state is mirrored into the static selectedPaths list. Because that list is static, every
 * instance shares the selection, and it outlives a rebuilt adapter. Tapping the cell's container
 * flips the checkbox, and the checkbox listener then adds or removes the path.
 */
package app.gallery2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import app.images.SavedImagesFragment;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends BaseAdapter {

    public Context context;
    public List<String> paths;
    /**
     * Static and shared by all adapters; it holds each checked path and is written by the checkbox
     * listener in getView.
     */
    public static List<String> selectedPaths = new ArrayList<>();


    public LayoutInflater inflater = null;

    public ImageAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        inflater = (LayoutInflater)context.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public int getViewTypeCount() {

        // There is one view type per position (at least one, since the count must not be zero),
        // and getItemViewType returns the position, so a recycled view is only handed back for the
        // same position it was built for.
        return Math.max(1, paths.size());
    }

    @Override
    public int getItemViewType(int i) {



        return i;
    }



    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the path.
        return i;
    }

    public class GridHolder {
        public ImageView thumbnail;
        public ImageView videoIcon;
        public RelativeLayout container;
        public CheckBox checkBox;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {


        if (null == convertView) {
            convertView = inflater.inflate(R.layout.gridview_menu2, null);
            GridHolder holder = new GridHolder();

            holder.thumbnail = convertView.findViewById(R.id.img_view1);
            holder.videoIcon = convertView.findViewById(R.id.showvidicon);
            holder.container = convertView.findViewById(R.id.viewLayout);
            holder.checkBox = convertView.findViewById(R.id.grid_item_checkbox);
            convertView.setTag(holder);

        }

        final GridHolder holder = (GridHolder) convertView.getTag();

        // Only the later CENTER_CROP takes effect.
        holder.thumbnail.setScaleType(ImageView.ScaleType.FIT_CENTER);
        holder.thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (SavedImagesFragment.selectionMode) {
            holder.container.setVisibility(View.VISIBLE);
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.container.setVisibility(View.GONE);
            holder.checkBox.setVisibility(View.GONE);
        }

        // The checkbox is set from selectedPaths before this bind's listener is attached, so this
        // call can fire the listener left by an earlier bind; with one view type per position,
        // that listener refers to the same path.
        if (selectedPaths.contains(paths.get(position))) {
            holder.checkBox.setChecked(
                    true);
        } else {
            holder.checkBox.setChecked(
                    false);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                } else {
                    holder.checkBox.setChecked(true);
                }
            }
        });
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (((CheckBox) compoundButton).isChecked()) {
                    selectedPaths.add(paths.get(position));
                } else {
                    selectedPaths.remove(paths.get(position));
                }
            }
        });
        // These are substring checks, not suffix checks: a path containing any image marker hides
        // the video icon, one containing .mp4 shows it, and any other path keeps whatever
        // visibility the view already had.
        if (paths.get(position).contains(".jpg") || paths.get(position).contains(".JPG") || paths.get(position).contains(".png") || paths.get(position).contains(".PNG") || paths.get(position).contains(".JPEG")) {
            holder.videoIcon.setVisibility(View.GONE);
        } else {
            if (paths.get(position).contains(".mp4")) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            }
        }
        Glide.with(this.context).load(paths.get(position)).
                centerCrop().
                into(holder.thumbnail);

        return convertView;


    }
}
