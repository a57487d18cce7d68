// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.sdkx.core;

import android.net.Uri;

import java.util.List;

import model.TemplateResult;
import request.TemplateRequest;

/** The SDK's asset loader: with no ad ever served there is nothing to load, so it holds no file and fetches none. */
public class VideosFragmentHolder {
    public enum VideosListener {
        TEMPLATE
    }

    public interface ResultListener {
        void onResult(TemplateResult result);
    }

    public void preloadImages(List<String> urls) {
    }

    /** No file is held: null. */
    public Uri resolveUri(String url) {
        return null;
    }

    public void fetch(TemplateRequest request, ResultListener listener, VideosListener type) {
    }

    /** No file is held: null. */
    public byte[] loadBytes(String url) {
        return null;
    }
}
