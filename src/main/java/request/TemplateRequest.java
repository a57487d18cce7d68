/*
 * An immutable holder for the url list, target directory string and network priority; the list
 * reference is stored without copying, so later changes to it show through.
 */
package request;

import com.greedygame.network.Request;

import java.util.List;

/**
 * A request to download a template's files into a directory (written from its caller com/greedygame/sdkx/core/TemplateBridge).
 */
public final class TemplateRequest {
    public final List<String> urls;
    public final String directive;
    public final Request.Priority priority;

    public TemplateRequest(List<String> urls, String directive, Request.Priority priority) {
        this.urls = urls;
        this.directive = directive;
        this.priority = priority;
    }
}
