/*
 * Asks for confirmation before deleting the gallery file at currentPosition. It inflates
 * delete_dialog into an AlertDialog and fills in the title and message. The yes button deletes the
 * file and dismisses the dialog, and the no button only dismisses it.
 */
package app.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalberia.particle.ly.lyrical.status.maker.InstaSaver.activity.GalleryFullViewActivity;
import com.zalberia.particle.ly.lyrical.status.maker.R;

public class GalleryFullNextListener implements View.OnClickListener {

    public final GalleryFullViewActivity activity;

    public GalleryFullNextListener(GalleryFullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The MyAlertDialog style themes the dialog. The layout is inflated without a parent and
        // handed to the builder through setView.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialog);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.delete_dialog, null);
        builder.setView(dialogLayout);
        // The title id is the app's, the message id comes from the ucrop R class. They must
        // resolve inside delete_dialog, or setText below throws.
        TextView title = (TextView) dialogLayout.findViewById(R.id.title);
        TextView message = (TextView) dialogLayout.findViewById(com.yalantis.ucrop.R.id.message);
        TextView yesBtn = (TextView) dialogLayout.findViewById(R.id.btn_yes);
        TextView noBtn = (TextView) dialogLayout.findViewById(R.id.btn_no);
        title.setText("Are you sure?");
        message.setText("Do you really want to delete ?");
        // The dialog is created before the button listeners are attached, so the anonymous
        // handlers can capture it as a final local and dismiss it.
        final AlertDialog dialog = builder.create();
        yesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // deleteImage runs only when File.delete returns true, so a file that could
                    // not be removed stays in the list; the dialog closes either way.
                    if (activity.imageFiles.get(activity.currentPosition).delete()) {
                        activity.deleteImage(activity.currentPosition);
                    }
                    dialog.dismiss();

                } catch (Exception e) {
                    dialog.dismiss();
                }
            }
        });
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    dialog.dismiss();

                } catch (Exception e) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

}
