/*
 * Shows a confirmation dialog for deleting the creation at a position. Its yes button runs
 * ConfirmDeleteListener, which starts the adapter's delete task, and its no button runs
 * CancelDialogListener.
 */
package app.gallery;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zalberia.particle.ly.lyrical.status.maker.R;

public class DeleteClickListener implements View.OnClickListener {
    public final CreationAdapter adapter;
    public final int position;

    public DeleteClickListener(CreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Show delete confirmation dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity, R.style.MyAlertDialog);
        LayoutInflater inflater = adapter.activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.delete_dialog, null);
        builder.setView(dialogView);

        TextView titleTextView = dialogView.findViewById(R.id.title);
        TextView messageTextView = dialogView.findViewById(R.id.message);
        TextView deleteTextView = dialogView.findViewById(R.id.btn_yes);
        TextView cancelTextView = dialogView.findViewById(R.id.btn_no);

        // Both texts are set in code, overwriting whatever the layout defines.
        titleTextView.setText("Are you sure?");
        messageTextView.setText("Do you really want to delete ?");

        // The dialog is created before the buttons are wired because both listeners need this
        // instance to dismiss it. It is local, so only those listeners hold it.
        AlertDialog deleteDialog = builder.create();
        deleteTextView.setOnClickListener(new ConfirmDeleteListener(adapter, deleteDialog, position));
        cancelTextView.setOnClickListener(new CancelDialogListener(adapter, deleteDialog));
        // Not cancelable, so the dialog closes only through one of its two buttons.
        deleteDialog.setCancelable(false);
        deleteDialog.show();
    }
}
