/*
 * Carries the URL list, directive string and network priority of one download request in final
 * fields.
 */
package download;

import com.greedygame.network.NetworkRequest;

import java.util.List;

/**
 * A request to download files into a directory (written from its caller ad/processor/S2SAdViewMapper).
 */
public final class DirectiveRequest {
    public final List<String> urls;
    public final String directive;
    public final NetworkRequest.Priority priority;

    /**
     * Stores the arguments as given. The list is kept by reference, so changes the caller makes to
     * it later show through urls.
     */
    public DirectiveRequest(List<String> urls, String directive, NetworkRequest.Priority priority) {
        this.urls = urls;
        this.directive = directive;
        this.priority = priority;
    }
}
