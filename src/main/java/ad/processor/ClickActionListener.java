/*
 * Handles a click on an ad element by either launching a VIEW intent for the click-through URL or
 * passing that URL to a callback. Each constructor fixes a type code together with a matching
 * target object, and onClick casts the target back according to that code, so the two must stay in
 * step.
 */
package ad.processor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.greedygame.sdkx.core.AdViewController;

import ad.view.LinkHandler;
import kotlin.jvm.functions.Function1;

// Opens or forwards a URL on click; the type selects how the target is used
public final class ClickActionListener implements View.OnClickListener {
    /**
     * Set only by the constructors: 0 image view, 1 ad view controller, 2 callback, 3 link
     * handler; onClick treats any value other than 0 to 2 as a link handler.
     */
    public final int type;
    public final Object target;
    public final String clickThroughUrl;


    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                ImageView imageView = (ImageView) target;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(clickThroughUrl));
                // Starts the activity only when some installed app resolves the intent, so a URL
                // with no handler is ignored instead of raising ActivityNotFoundException.
                if (intent.resolveActivity(imageView.getContext().getPackageManager()) != null) {
                    imageView.getContext().startActivity(intent);
                }
                return;
            }
            case 1: {
                AdViewController controller = (AdViewController) target;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(clickThroughUrl));
                if (intent.resolveActivity(controller.context.getPackageManager()) != null) {
                    controller.context.startActivity(intent);
                }
                return;
            }
            case 2: {
                Function1 callback = (Function1) target;
                // A null callback makes the click do nothing.
                if (callback != null) {
                    callback.invoke(clickThroughUrl);
                }
                return;
            }
            default: {
                LinkHandler handler = (LinkHandler) target;
                // The listener is read from the handler's host at click time, so it can be set or
                // replaced after this object is built; null means no action.
                Function1 urlListener = handler.host.urlListener;
                if (urlListener != null) {
                    urlListener.invoke(clickThroughUrl);
                }
                return;
            }
        }
    }

    public ClickActionListener(Function1 callback, String url) {
        type = 2;
        target = callback;
        clickThroughUrl = url;
    }

    public ClickActionListener(String url, ImageView imageView) {
        type = 0;
        clickThroughUrl = url;
        target = imageView;
    }

    public ClickActionListener(String url, AdViewController controller) {
        type = 1;
        clickThroughUrl = url;
        target = controller;
    }

    public ClickActionListener(LinkHandler handler, String url) {
        type = 3;
        target = handler;
        clickThroughUrl = url;
    }
}
