package model;

/**
 * The outcome of fetching a template (written from its callers in com/greedygame/sdkx/core: type only).
 */
public class TemplateResult {
}
