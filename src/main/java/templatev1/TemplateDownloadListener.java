/*
 * A fetch callback tied to a manager: when any result arrives, it reports success to the manager's
 * templateListener.
 */
package templatev1;

import java.util.List;

import model.TemplateResult;
import template.TemplateResultCallback;

/**
 * Tells a template manager's listener that its template files were fetched (written from its caller
 * ad/processor/AdProcessor).
 */
public class TemplateDownloadListener implements TemplateResultCallback {
    public final TemplateManager manager;
    public final List<String> urls;

    public TemplateDownloadListener(TemplateManager manager, List<String> urls) {
        this.manager = manager;
        this.urls = urls;
    }

    @Override
    public void onResult(TemplateResult result) {
        // The listener is read when the result arrives, so the one set at that moment is told, and
        // a null listener skips the call.
        if (manager.templateListener != null) {
            manager.templateListener.onPrepSuccess();
        }
    }
}
