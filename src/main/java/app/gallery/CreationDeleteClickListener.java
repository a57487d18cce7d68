/*
 * Shows a non-cancelable confirmation dialog for removing the template at a position. The dialog
 * is stored in the adapter's dialog field, which is how the yes and no listeners reach it to
 * dismiss it.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalberia.particle.ly.lyrical.status.maker.R;

public class CreationDeleteClickListener implements View.OnClickListener {
    public final TemplateAdapter adapter;
    public final int position;

    public CreationDeleteClickListener(TemplateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Show confirmation delete dialog
        if (adapter.templates != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.CustomDialog);
            LayoutInflater inflater = adapter.activity.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.creation_delete_dialog, null);
            builder.setView(dialogView);
            adapter.dialog = builder.create();
            adapter.dialog.setCancelable(false);

            TextView tvMessage = dialogView.findViewById(R.id.message);
            TextView btnYes = dialogView.findViewById(R.id.btn_yes);
            TextView btnNo = dialogView.findViewById(R.id.btn_no);

            // Fallback word for when the title lookup throws, such as for an out-of-range
            // position; the message then reads "You want to remove this From your creation".
            String string = "this";
            try {
                string = adapter.templates.get(position).getTitle();
            } catch (Exception e2) {
            }
            // The title is placed between fixed text, so a title of Summer gives " You want to
            // remove Summer From your creation".
            tvMessage.setText(" You want to remove " + string + " From your creation");

            // Yes deletes through CreationConfirmDeleteListener; no hands the adapter to
            // DismissClickListener.
            btnYes.setOnClickListener(new CreationConfirmDeleteListener(adapter, position));
            btnNo.setOnClickListener(new DismissClickListener(adapter));
            adapter.dialog.setCancelable(false);
            adapter.dialog.show();
        }
    }
}
