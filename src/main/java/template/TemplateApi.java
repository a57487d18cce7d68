/*
 * Four services a template depends on: fetchTemplate reports through the given callback, while
 * resolveUri and loadBytes return their results directly.
 */
package template;

import android.net.Uri;

import java.util.List;

/**
 * What a template needs to load its files (written from its implementer com/greedygame/sdkx/core/TemplateBridge).
 */
public interface TemplateApi {
    void preloadImages(List<String> urls);

    Uri resolveUri(String url);

    void fetchTemplate(List<String> urls, String directive, TemplateResultCallback listener);

    byte[] loadBytes(String url);
}
