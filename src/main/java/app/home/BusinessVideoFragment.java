/*
 * Finds video statuses in the business edition's hidden .Statuses folder under external storage
 * and shows them in a two-column grid through a BusinessVideoAdapter, or an empty panel when none
 * are found. onCreateView picks the first of two candidate folders that exists, keeps .mp4 names,
 * converts each to a Uri and stores the result in the static uris list that the adapter is built
 * from. onAttach requires the host to implement FragmentListener.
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

import app.gallery.BusinessVideoAdapter;

import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Raw ints go to setVisibility below (0 visible, 8 gone), which lint would otherwise flag.
 */
@SuppressLint({"WrongConstant"})
public class BusinessVideoFragment extends Fragment {
    // Static and shared by all instances; each scan swaps in a new list.
    public static ArrayList<Uri> uris = new ArrayList<>();
    public ConstraintLayout no;
    public RecyclerView recyclerView;

    public ConstraintLayout sto;
    public FragmentListener listener;

    // Has no methods; it only marks the host type that onAttach insists on.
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
        View inflate = layoutInflater.inflate(R.layout.fragment_vid_bus, viewGroup, false);
        TextView textView = inflate.findViewById(R.id.textView5);
        this.sto = inflate.findViewById(R.id.story);
        this.no = inflate.findViewById(R.id.no);
        this.recyclerView = inflate.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // Folder scanning happens only below API 29; from API 29 on, the grid is driven by
        // whatever uris already contains.
        if (Build.VERSION.SDK_INT < 29) {
            File file = null;
            // Root-level path first, Android/media path second; if neither exists file stays null.
            if (new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Business/Media/.Statuses").exists()) {
                file = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Business/Media/.Statuses");
            } else if (new File(Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses").exists()) {
                file = new File(Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
            }
            uris.clear();
            ArrayList arrayList = new ArrayList();
            // Neither status folder exists: treat it like an empty listing
            File[] listFiles = file != null ? file.listFiles() : null;
            // A null listing means no folder was found or it could not be read; either way the
            // empty panel is shown.
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    // Matching is case-sensitive: clip.mp4 and clip.Mp4 are listed, clip.MP4 is
                    // not.
                    if (file2.getName().endsWith(".mp4") || file2.getName().endsWith(".Mp4")) {
                        this.no.setVisibility(8);
                        this.sto.setVisibility(0);
                        if (!arrayList.contains(file2)) {
                            // API 24 and above get a FileProvider content Uri whose authority is
                            // the package name plus ".FileProvider"; older versions use a file
                            // Uri.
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
        // The list size alone decides the final panels, overriding the toggles made inside the
        // loop.
        if (uris.size() > 0) {
            this.sto.setVisibility(0);
            this.no.setVisibility(8);
            BusinessVideoAdapter businessVideoAdapter = new BusinessVideoAdapter(uris, getActivity());
            this.recyclerView.setAdapter(businessVideoAdapter);
            businessVideoAdapter.notifyDataSetChanged();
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
