/*
 * Takes any Throwable, so checked and unchecked failures go through one method.
 */
package template;

/**
 * Reports an error met while preparing a template (written from its implementer com/greedygame/sdkx/core/TemplateBridge).
 */
public interface TemplateErrorReporter {
    void reportError(Throwable e);
}
