/*
 * Runs once after the watched view is first laid out. It shortens the text only when it wraps past
 * three lines and leaves shorter text untouched.
 */
package ad.processor;

import android.view.ViewTreeObserver;
import android.widget.TextView;

// OnGlobalLayoutListener to trim bodyTextView to 3 lines
public final class FanBodyTextTrimmer implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TextView textView;

    public FanBodyTextTrimmer(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed first, so the setText below, which causes another layout, does
        // not trim again.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        if (textView.getLineCount() > 3) {
            // This is the end offset of the third line; if it is 120, characters 0 to 116 are kept
            // and "..." is added, giving 120 characters in total.
            int lineEndIndex = textView.getLayout().getLineEnd(3 - 1);
            String text = textView.getText().subSequence(0, lineEndIndex - 3) + "...";
            textView.setText(text);
        }
    }
}
