/*
 * Runs once after the watched view's first layout. It shortens the text only when it exceeds three
 * lines and leaves shorter text as it is.
 */
package ad.processor;

import android.view.ViewTreeObserver;
import android.widget.TextView;

// OnGlobalLayoutListener to trim bodyTextView to 3 lines
public final class MediatedBodyTextTrimmer implements ViewTreeObserver.OnGlobalLayoutListener {

    public final TextView textView;

    public MediatedBodyTextTrimmer(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onGlobalLayout() {
        // The listener is removed before setText re-lays out the view, so the trim cannot run
        // twice.
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        if (textView.getLineCount() > 3) {
            // This is the end offset of the third line; if it is 90, characters 0 to 86 are kept
            // and "..." is added, giving 90 characters.
            int lineEndIndex = textView.getLayout().getLineEnd(3 - 1);
            String text = textView.getText().subSequence(0, lineEndIndex - 3) + "...";
            textView.setText(text);
        }
    }
}
