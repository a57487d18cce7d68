package model;

/**
 * The native ad template an ad is drawn with (written from its caller com/greedygame/sdkx/core/TemplateBridge: type only).
 */
public class Template {
}
