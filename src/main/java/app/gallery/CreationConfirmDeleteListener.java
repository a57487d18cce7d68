/*
 * Confirms removal of a template. It closes the adapter's shared dialog, deletes the template
 * through the adapter's imageLoader and removes it from the list. When the list becomes empty it
 * swaps the card and list for the title bar and header, then refreshes.
 */
package app.gallery;

import android.view.View;

public class CreationConfirmDeleteListener implements View.OnClickListener {
    public final TemplateAdapter adapter;
    public final int position;

    public CreationConfirmDeleteListener(TemplateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.dialog.dismiss();
        } catch (Exception e) {}

        // The id must be read before the remove below, because after removal the same position
        // holds the next template.
        adapter.imageLoader.delete(adapter.templates.get(position).getId());
        adapter.templates.remove(position);

        // Only an empty list switches the visible views; otherwise the refresh alone updates the
        // rows.
        if (adapter.templates.size() == 0) {
            adapter.cardView.setVisibility(View.GONE);
            adapter.titleBar.setVisibility(View.VISIBLE);
            adapter.headerView.setVisibility(View.VISIBLE);
            adapter.recyclerView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }
}
