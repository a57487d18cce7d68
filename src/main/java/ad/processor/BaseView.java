/*
 * The two calls a window hosting an ad template must provide: its Activity and a way to close it.
 */
package ad.processor;

import android.app.Activity;

/**
 * The window an ad template is shown in (written from its callers in ad/view and ad/processor).
 */
public interface BaseView {
    Activity getActivity();

    void close();
}
