/*
 * Keeps a GGTextView hidden while its text is empty; only afterTextChanged acts.
 */
package ad.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.greedygame.core.mediation.GGTextView;

public final class TextVisibilityWatcher implements TextWatcher {

    public final GGTextView view;

    public TextVisibilityWatcher(final GGTextView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }

    /**
     * GONE rather than INVISIBLE, so an empty label takes no layout space; a whitespace-only
     * string is not empty and stays visible.
     */
    @Override
    public void afterTextChanged(final Editable editable) {
        // Hides the view while its text is empty
        view.setVisibility(TextUtils.isEmpty(editable.toString()) ? View.GONE : View.VISIBLE);
    }
}
