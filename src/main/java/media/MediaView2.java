/*
 * An ImageView subclass with the two standard constructors, so it can be built in code or inflated
 * from XML.
 */
package media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows an ad's image (written from its caller ad/processor/S2SAdViewMapper).
 */
public class MediaView2 extends ImageView {
    public MediaView2(Context context) {
        super(context);
    }

    public MediaView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaItem item) {
        // setImageURI loads the image synchronously on the calling thread.
        setImageURI(item.getUri());
    }
}
