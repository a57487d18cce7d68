/*
 * Success carries no data, and failure carries only a message string.
 */
package template;

/**
 * Told whether a template was prepared (written from its callers in com/greedygame/sdkx/core/TemplateBridge).
 */
public interface TemplateListener {
    void onPrepSuccess();

    void onPrepFailure(String error);
}
