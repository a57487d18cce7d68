/*
 * It has a single method, so a lambda can implement it; it receives the fetch outcome as a
 * TemplateResult.
 */
package template;

import model.TemplateResult;

/**
 * Receives the outcome of fetching a template (written from its caller com/greedygame/sdkx/core/TemplateBridge).
 */
public interface TemplateResultCallback {
    void onResult(TemplateResult result);
}
