/*
 * Finds image statuses in one of two hidden .Statuses media folders under external storage and
 * shows them in a two-column grid through an ImageAdapter, or an empty panel when none are found.
 * onCreateView checks the folders in order, keeps names with an image extension, turns each into a
 * Uri and stores the list in the static uris field before building the adapter. onAttach requires
 * the host to implement FragmentListener.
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

import app.gallery.ImageAdapter;

import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * setVisibility is given raw ints below: 0 means View.VISIBLE and 8 means View.GONE.
 */
@SuppressLint({"WrongConstant"})
public class ImageFragment extends Fragment {
    // Static, so it outlives each instance; every scan replaces it with a new list.
    public static ArrayList<Uri> uris = new ArrayList<>();
    // Assigned only when the list is non-empty.
    public ImageAdapter adapter;
    public ConstraintLayout no;
    public RecyclerView recyclerView;

    public ConstraintLayout sto;
    public FragmentListener listener;

    // No methods; only a type that onAttach requires of the host.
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
        View inflate = layoutInflater.inflate(R.layout.fragment_image, viewGroup, false);
        TextView textView = inflate.findViewById(R.id.textView5);
        this.sto = inflate.findViewById(R.id.story);
        this.no = inflate.findViewById(R.id.no);
        this.recyclerView = inflate.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // Direct scanning runs only below API 29; from API 29 on, uris is shown as it already
        // stands.
        if (Build.VERSION.SDK_INT < 29) {
            File file = null;
            // The storage-root path is preferred; the Android/media path is tried only when the
            // first is missing.
            if (new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses").exists()) {
                file = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp/Media/.Statuses");
            } else if (new File(Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses").exists()) {
                file = new File(Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
            }
            uris.clear();
            ArrayList arrayList = new ArrayList();
            // Neither status folder exists: treat it like an empty listing
            File[] listFiles = file != null ? file.listFiles() : null;
            // Null here means no folder was found or the path could not be listed; both lead to
            // the empty panel.
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    // Case-sensitive suffix test over six spellings: pic.PNG matches, pic.Png does
                    // not.
                    if (file2.getName().endsWith(".jpg") || file2.getName().endsWith(".png") || file2.getName().endsWith(".jpeg") || file2.getName().endsWith(".JPEG") || file2.getName().endsWith(".JPG") || file2.getName().endsWith(".PNG")) {
                        this.no.setVisibility(8);
                        this.sto.setVisibility(0);
                        if (!arrayList.contains(file2)) {
                            // From API 24 a FileProvider content Uri is built with authority
                            // package name plus ".FileProvider", which must match a declared
                            // provider; older versions use a file Uri.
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
        // Final panel state depends only on the list size, overriding the toggles inside the loop.
        if (uris.size() > 0) {
            this.adapter = new ImageAdapter(uris, getActivity());
            this.recyclerView.setAdapter(this.adapter);
            this.adapter.notifyDataSetChanged();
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
