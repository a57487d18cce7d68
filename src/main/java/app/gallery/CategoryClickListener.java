/*
 * Sends the category at a fixed list position to the adapter's listener as its id and name,
 * reading the adapter's list at that index only when the click happens.
 */
package app.gallery;

import android.view.View;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onItemSelected(adapter.categories.get(position).getId(), adapter.categories.get(position).getName());
    }
}
