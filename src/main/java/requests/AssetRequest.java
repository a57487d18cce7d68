/*
 * Holds the urls, the directory they go under and the request priority; all three are final, and
 * the list is stored without copying.
 */
package requests;

import com.greedygame.network.Request;

import java.util.List;

/**
 * Asks for urls to be cached under a directory (written from its caller ad/processor/AdProcessor).
 */
public class AssetRequest {
    public final List<String> urls;
    public final String basePath;
    public final Request.Priority priority;

    public AssetRequest(List<String> urls, String basePath, Request.Priority priority) {
        this.urls = urls;
        this.basePath = basePath;
        this.priority = priority;
    }
}
