/*
 * A tap passes the template at the bind-time position to the adapter's listener through
 * onTemplateSelect.
 */
package app.gallery;

import android.view.View;

public class TemplateClickListener implements View.OnClickListener {
    public final TemplateAdapter adapter;
    public final int position;

    public TemplateClickListener(TemplateAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onTemplateSelect(adapter.templates.get(position));
    }
}
