/*
 * Closes the owning TemplateAdapter's dialog on click and swallows any exception, including one
 * caused by a null dialog.
 */
package app.gallery;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {

    public final TemplateAdapter owner;

    public DismissClickListener(TemplateAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.dialog.dismiss();
        } catch (Exception ignored) {
        }
    }
}
