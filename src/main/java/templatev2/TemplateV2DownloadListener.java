/*
 * Passes a finished template download on to the listener set on the shared MystiqueV2.
 */
package templatev2;

import model.TemplateResult;
import template.TemplateListener;
import template.TemplateResultCallback;

/**
 * Tells MystiqueV2's listener that a template was fetched (written from its caller ad/processor/AdProcessor).
 */
public class TemplateV2DownloadListener implements TemplateResultCallback {
    public final MystiqueV2 mystique;
    public final String url;
    private final TemplateListener listener;

    public TemplateV2DownloadListener(MystiqueV2 mystique, String url) {
        this.mystique = mystique;
        this.url = url;
        // The listener is read once here, so one set on mystique later is not the one told.
        this.listener = mystique.getTemplateListener();
    }

    @Override
    public void onResult(TemplateResult result) {
        // With no listener the result is dropped; onResult never reads result or url.
        if (listener != null) {
            listener.onPrepSuccess();
        }
    }
}
