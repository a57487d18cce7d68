/*
 * Pages through a list of media paths full screen, loading each with Glide. Pages for .mp4 paths
 * show a play button that reports the path and position to the PageClickListener given at
 * construction.
 */
package app.gallery2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.util.List;

public class PreviewPagerAdapter extends PagerAdapter {
    /**
     * Overwritten by every instantiateItem call, so it holds the button of the most recently built
     * page.
     */
    public ImageView playButton;
    public Context context;
    public List<String> paths;
    public PageClickListener listener;
    public LayoutInflater inflater;

    public PreviewPagerAdapter(Context context, List<String> paths, PageClickListener listener) {
        this.context = context;
        this.paths = paths;
        this.listener = listener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page root from image_tem_show must be a RelativeLayout, because both this cast and
        // isViewFromObject rely on it.
        container.removeView((RelativeLayout) object);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((RelativeLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View fullImageView = inflater.inflate(R.layout.image_tem_show, container, false);
        ImageView imageView = fullImageView.findViewById(R.id.show_imgview);
        playButton = fullImageView.findViewById(R.id.play_btn);
        // Image markers hide the play button, and .mp4 shows it and wires the click; any other
        // path leaves the button as inflated, with no listener.
        if (paths.get(position).contains(".jpg") || paths.get(position).contains(".JPG") || paths.get(position).contains(".png") || paths.get(position).contains(".PNG") || paths.get(position).contains(".JPEG")) {
            playButton.setVisibility(View.GONE);
        } else {
            if (paths.get(position).contains(".mp4")) {

                playButton.setVisibility(View.VISIBLE);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured from this call, so each page reports its own index
                        // even after the playButton field has moved on.
                        PreviewPagerAdapter.this.listener.onPlayClick(PreviewPagerAdapter.this.paths.get(position), position);
                    }
                });
            }
        }
        Glide.with(this.context).load(this.paths.get(position)).into(imageView);
        container.addView(fullImageView, 0);
        return fullImageView;
    }

    public interface PageClickListener {
        void onPlayClick(String str, int i);
    }
}
