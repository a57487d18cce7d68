/*
 * Shows the .jpg and .mp4 files in AppPaths.downloadDir as a two-column grid of image and video
 * cards, newest first, each with a delete button and ad-backed click handlers. The views, activity
 * and adapter are static so that DeleteClickListener can call the static loadFiles. They are set
 * in onCreateView, so loadFiles works only after that. onResume rescans the folder, and so does
 * setUserVisibleHint when the fragment becomes visible, each time installing a new
 * DownloadAdapter.
 */
package app.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppPaths;

import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

@SuppressLint({"WrongConstant"})
public class DownloadFragment extends Fragment {
    // Set in each onCreateView and given to every adapter that loadFiles builds.
    public static Activity activity;
    public static DownloadAdapter adapter;
    // Replaced by a new list on each loadFiles call; the current adapter reads this same list.
    public static ArrayList<File> downloadedFiles = new ArrayList();
    public static RecyclerView recyclerView;
    public static ConstraintLayout no;
    public static ConstraintLayout sto;
    public OnFragmentInteractionListener mListener;

    public static class DownloadAdapter extends RecyclerView.Adapter {
        public Activity activity;
        public ArrayList<File> files;

        public class DownloadViewHolder extends RecyclerView.ViewHolder {
            public ImageView delimg;
            public ImageView delvid;
            public CardView imageCard;
            public ImageView imageView;
            public ImageView videoView;
            public CardView videoCard;

            public DownloadViewHolder(View view) {
                super(view);
                ImageView imageView2 = view.findViewById(R.id.pause);
                this.imageView = view.findViewById(R.id.imageViewMedia);
                this.videoView = view.findViewById(R.id.videoViewMedia);
                this.imageCard = view.findViewById(R.id.cardViewImage);
                this.videoCard = view.findViewById(R.id.cardViewVideo);
                this.delvid = view.findViewById(R.id.deleteDownVid);
                this.delimg = view.findViewById(R.id.deleteDownImg);
            }
        }
        /**
         * Each position is its own view type, so a holder is only reused for the item at the same
         * position.
         */
        @Override
        public int getItemViewType(int i) {
            return i;
        }

        public DownloadAdapter(ArrayList<File> arrayList, Activity activity2) {
            this.files = arrayList;
            this.activity = activity2;
            // Stable ids are simply the positions, matching getItemViewType.
            setHasStableIds(true);
        }

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new DownloadViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.down_row, viewGroup, false));
        }

        @Override
        public int getItemCount() {
            return this.files.size();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, @SuppressLint({"RecyclerView"}) final int i) {
            DownloadViewHolder downloadViewHolder = (DownloadViewHolder) viewHolder;
            // loadFiles admits only names ending in .jpg or .mp4, so one of the two branches below
            // applies to every row it supplies.
            final File file = (File) this.files.get(i);

            downloadViewHolder.imageView.setOnClickListener(new ImageClickListener(this,file));
            if (file.getAbsolutePath().endsWith(".jpg")) {
                downloadViewHolder.imageCard.setVisibility(View.VISIBLE);
                downloadViewHolder.imageView.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
                downloadViewHolder.delimg.setOnClickListener(new DeleteClickListener(this, file, i));
            } else if (file.getAbsolutePath().endsWith(".mp4")) {
                downloadViewHolder.videoCard.setVisibility(View.VISIBLE);

                // Glide loads the video path into the ImageView, rendering a frame as the
                // thumbnail.
                com.bumptech.glide.Glide.with(this.activity).load(file.getAbsolutePath()).into(downloadViewHolder.videoView);

                downloadViewHolder.videoView.setOnClickListener(new VideoClickListener(this, file));
                downloadViewHolder.videoView.setOnClickListener(new VideoPlayListener(this,file));
                downloadViewHolder.delvid.setOnClickListener(new DeleteClickListener(this,file, i));
            }

        }

    }

    // Sorts entries by lastModified ascending, keeps names ending in .jpg or .mp4
    // (case-sensitive), then reverses so the newest comes first. For example, files modified at
    // 100, 300 and 200 sort to 100, 200, 300 and are shown as 300, 200, 100. A missing or
    // unreadable folder makes listFiles return null, which leaves the list empty.
    public static void loadFiles(File file) {
        File[] listFiles = file.listFiles();
        downloadedFiles = new ArrayList<>();
        if (listFiles != null) {
            Arrays.sort(listFiles, new Comparator() {
                @Override
                public int compare(Object obj, Object obj2) {
                    return Long.compare(((File) obj).lastModified(), ((File) obj2).lastModified());
                }
            });
            for (File file2 : listFiles) {
                if ((file2.getName().endsWith(".jpg") || file2.getName().endsWith(".mp4")) && !downloadedFiles.contains(file2)) {
                    downloadedFiles.add(file2);
                }
            }
            Collections.reverse(downloadedFiles);
        }
        // An empty list hides the grid panel and shows the empty one; any entry does the reverse.
        if (downloadedFiles.size() == 0) {
            sto.setVisibility(8);
            no.setVisibility(0);
        } else {
            no.setVisibility(8);
            sto.setVisibility(0);
        }

        // A new adapter is built on every call instead of updating the old one, and the static
        // adapter field points to it.
        DownloadAdapter downloadAdapter = new DownloadAdapter(downloadedFiles, activity);
        adapter = downloadAdapter;
        recyclerView.setAdapter(downloadAdapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onAttach(Context context) {
        Log.e("adada","==>3");
        super.onAttach(context);
        // The host must implement OnFragmentInteractionListener, otherwise attaching throws a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            this.mListener = (OnFragmentInteractionListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_down, viewGroup, false);
        // The static activity and views are reassigned on every view creation, because loadFiles
        // reads them.
        activity = getActivity();
        TextView textView = inflate.findViewById(R.id.textView5);
        sto = inflate.findViewById(R.id.story);
        no = inflate.findViewById(R.id.no);
        recyclerView = inflate.findViewById(R.id.recyclerViewDown);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);

        // Nothing is listed here; the grid is filled by onResume or setUserVisibleHint.
        return inflate;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescans on every resume, so files saved or deleted elsewhere show up.
        loadFiles(AppPaths.downloadDir);
    }

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);
        if (z) {
            File file = new File(AppPaths.downloadDir.getAbsolutePath());
            loadFiles(file);
            FragmentManager fragmentManager = getFragmentManager();
            fragmentManager.beginTransaction().detach(this).attach(this).commit();
            Log.i("IsRefresh", "Yes");
        }
        Log.e("adada","==>4");

    }
}
