/*
 * Writes the text picker's edits back into the shared static PicSelectionActivity.textsJson when
 * Done is tapped. It then hides the keyboard, closes the dialog and shows a progress dialog titled
 * with the template. Each entry is updated in place according to its type, so later readers of the
 * array see the new replaced_value and value.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalberia.particle.ly.lyrical.status.maker.R;
import com.zalberia.particle.ly.lyrical.status.maker.activity.PicSelectionActivity;

import org.json.JSONException;

public class DoneClickListener implements View.OnClickListener {
    public final PicSelectionActivity activity;
    public final RecyclerView recyclerView;

    public DoneClickListener(PicSelectionActivity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
    }

    @Override
    public void onClick(View v) {
        // Row i is the list's child i: the picker's dialog lays out every row (dialog_text_picker),
        // so none is scrolled away or missing.
        for (int i = 0; i < PicSelectionActivity.textsJson.length(); i++) {
            View itemView = recyclerView.getChildAt(i);
            EditText editText = itemView.findViewById(R.id.editText);
            TextView dateText = itemView.findViewById(R.id.editText1);

            // A backslash goes before each colon, single quote and exclamation mark; for example,
            // it's me! becomes it\'s me\!. Backslashes already in the text are left as they are.
            String baseText = editText.getText().toString()
                    .replace(":", "\\:")
                    .replace("'", "\\'")
                    .replace("!", "\\!");

            try {
                // Text and counter entries take the edit field, shaped by text_transform. Date
                // entries take the second field. Entries of any other type keep whatever
                // replaced_value they already had.
                if (PicSelectionActivity.textsJson.getJSONObject(i).optString("type").equals("text") ||
                        PicSelectionActivity.textsJson.getJSONObject(i).optString("type").equals("counter")) {

                    if (PicSelectionActivity.textsJson.getJSONObject(i).optString("text_transform").equals("uppercase")) {
                        PicSelectionActivity.textsJson.getJSONObject(i).put(
                                "replaced_value", baseText.toUpperCase());
                    } else if (PicSelectionActivity.textsJson.getJSONObject(i).optString("text_transform").equals("capitalize")) {
                        // Capitalize upper-cases the first character and lower-cases the rest, so
                        // hELLO wORLD becomes Hello world. An empty string is kept as it is, so
                        // substring cannot fail.
                        PicSelectionActivity.textsJson.getJSONObject(i).put("replaced_value",
                                baseText.isEmpty() ? baseText
                                        : baseText.substring(0, 1).toUpperCase()
                                        + baseText.substring(1).toLowerCase());
                    } else {
                        PicSelectionActivity.textsJson.getJSONObject(i).put("replaced_value", baseText);
                    }

                } else if (PicSelectionActivity.textsJson.getJSONObject(i).optString("type").equals("date")) {
                    PicSelectionActivity.textsJson.getJSONObject(i).put(
                            "replaced_value", dateText.getText().toString());
                }

                // The entry keeps what was entered as its value, which the picker shows when it
                // opens again. A missing replaced_value copies an empty string.
                PicSelectionActivity.textsJson.getJSONObject(i).put(
                        "value", PicSelectionActivity.textsJson.getJSONObject(i).optString("replaced_value"));

            } catch (JSONException ex) {
                // A JSON error is printed and the loop moves on to the next row, leaving that
                // entry as far as it got.
                ex.printStackTrace();
            }
        }

        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's visibility, so it hides the keyboard only if the
        // keyboard is showing at this point.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

        // The picker dialog closes before the progress dialog opens.
        activity.dialog.dismiss();
        activity.showProgressDialog(activity.template.getTitle());
    }
}
