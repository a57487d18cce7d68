/*
 * Finds video statuses in one of two hidden .Statuses media folders under external storage and
 * shows them in a two-column grid through a VideoAdapter, or an empty panel when none are found.
 * onCreateView checks the two folders in order, keeps .mp4 names, converts each to a Uri and
 * stores the list in the static uris field that the adapter is built from. onAttach requires the
 * host to implement FragmentListener.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.VideoAdapter;

import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Raw visibility ints (0 visible, 8 gone) are used below.
 */
@SuppressLint({"WrongConstant"})
public class VideoFragment extends Fragment {

    // Static and shared across instances; each scan replaces it with a new list.
    public static ArrayList<Uri> uris = new ArrayList<>();
    public ConstraintLayout no;
    public RecyclerView recyclerView;

    public ConstraintLayout sto;
    public FragmentListener listener;

    // Declares nothing; onAttach only checks that the host implements it.
    public interface FragmentListener {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentListener) {
            this.listener = (FragmentListener) context;
            return;
        }
        throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_video, viewGroup, false);
        TextView textView = inflate.findViewById(R.id.textView5);
        this.sto = inflate.findViewById(R.id.story);
        this.no = inflate.findViewById(R.id.no);
        this.recyclerView = inflate.findViewById(R.id.recyclerView);
        // Only below API 29 are the folders read; on API 29 and above uris is used unchanged.
        if (Build.VERSION.SDK_INT < 29) {
            File file = null;
            // The storage-root path wins over the Android/media path when both exist.
            if (new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses").exists()) {
                file = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses");
            } else if (new File(Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses").exists()) {
                file = new File(Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
            }
            uris.clear();
            ArrayList arrayList = new ArrayList();
            // Neither status folder exists: treat it like an empty listing
            File[] listFiles = file != null ? file.listFiles() : null;
            // A null listing, from a missing or unreadable folder, shows the empty panel.
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    // Case-sensitive: clip.mp4 and clip.MP4 are listed, clip.Mp4 is skipped.
                    if (file2.getName().endsWith(".mp4") || file2.getName().endsWith(".MP4")) {
                        this.no.setVisibility(8);
                        this.sto.setVisibility(0);
                        if (!arrayList.contains(file2)) {
                            // API 24 and above get a FileProvider content Uri under the package
                            // name plus ".FileProvider"; older versions get a file Uri.
                            arrayList.add(Build.VERSION.SDK_INT > 23 ? FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".FileProvider", file2) : Uri.fromFile(file2));
                        }
                    }
                }
            } else {
                this.no.setVisibility(0);
                this.sto.setVisibility(8);
            }
            uris = arrayList;
        }
        if (uris.size() > 0) {
            VideoAdapter videoAdapter = new VideoAdapter(uris, getActivity());
            // The layout manager is attached only here, so an empty list leaves the RecyclerView
            // without one.
            this.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            this.recyclerView.setAdapter(videoAdapter);
            videoAdapter.notifyDataSetChanged();
            this.sto.setVisibility(0);
            this.no.setVisibility(8);
        } else {
            this.no.setVisibility(0);
            this.sto.setVisibility(8);
        }
        return inflate;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
