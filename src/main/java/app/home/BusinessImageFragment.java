/*
 * Finds image statuses in one of two hidden .Statuses folders of the business edition under
 * external storage, then shows them in a two-column grid, or an empty panel when there are none.
 * onCreateView does all the work. It picks the first folder that exists, keeps names with an image
 * extension, turns each into a Uri, stores the list in the static uris field and builds an
 * ImageStatusAdapter over it. onAttach requires the host to implement FragmentListener.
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

import app.gallery.ImageStatusAdapter;

import com.zalberia.particle.ly.lyrical.status.maker.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Suppressed because setVisibility receives raw ints here: 0 is View.VISIBLE and 8 is View.GONE.
 */
@SuppressLint({"WrongConstant"})
public class BusinessImageFragment extends Fragment {
    // Static, so it outlives each fragment instance; every scan below replaces it with a freshly
    // built list.
    public static ArrayList<Uri> uris = new ArrayList<>();
    public ConstraintLayout no;
    public RecyclerView recyclerView;

    public ConstraintLayout sto;
    public FragmentListener listener;

    // Declares no methods; it is only a type the host activity must implement, and any other host
    // makes onAttach throw.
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
        View inflate = layoutInflater.inflate(R.layout.fragment_imag_bus, viewGroup, false);
        TextView textView = inflate.findViewById(R.id.textView5);
        this.sto = inflate.findViewById(R.id.story);
        this.no = inflate.findViewById(R.id.no);
        this.recyclerView = inflate.findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        this.recyclerView.setLayoutManager(gridLayoutManager);
        // Below API 29 the folders are read directly; on API 29 and above this block is skipped
        // and uris is left as it is.
        if (Build.VERSION.SDK_INT < 29) {
            File file = null;
            // The path at the storage root is tried first; the one under Android/media is used
            // only when the first does not exist.
            if (new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Business/Media/.Statuses").exists()) {
                file = new File(Environment.getExternalStorageDirectory().toString() + "/WhatsApp Business/Media/.Statuses");
            } else if (new File(Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses").exists()) {
                file = new File(Environment.getExternalStorageDirectory().toString() + "/Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses");
            }
            uris.clear();
            ArrayList arrayList = new ArrayList();
            // Neither status folder exists: treat it like an empty listing
            File[] listFiles = file != null ? file.listFiles() : null;
            // listFiles also returns null when the chosen path cannot be listed, for example when
            // it is not a directory; both cases show the empty panel.
            if (listFiles != null) {
                for (File file2 : listFiles) {
                    // endsWith is case-sensitive, so only these six spellings match: photo.JPG is
                    // kept, photo.Jpg is skipped.
                    if (file2.getName().endsWith(".jpg") || file2.getName().endsWith(".png") || file2.getName().endsWith(".jpeg") || file2.getName().endsWith(".JPEG") || file2.getName().endsWith(".JPG") || file2.getName().endsWith(".PNG")) {
                        this.no.setVisibility(8);
                        this.sto.setVisibility(0);
                        if (!arrayList.contains(file2)) {
                            // From API 24 the item is a content Uri from FileProvider under the
                            // authority package name plus ".FileProvider", which must match a
                            // declared provider; API 23 and below get a plain file Uri.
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
        // Sets the final panel state: a non-empty list gets a new adapter and the grid panel, and
        // an empty one, including a list never filled on API 29 and above, gets the empty panel.
        if (uris.size() > 0) {
            ImageStatusAdapter imageStatusAdapter = new ImageStatusAdapter(uris, getActivity());
            this.recyclerView.setAdapter(imageStatusAdapter);
            imageStatusAdapter.notifyDataSetChanged();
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
