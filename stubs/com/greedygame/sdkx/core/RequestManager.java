// Stand-in for GreedyGame (not served by any registry; obfuscated internal names as the bundled GreedyGame pieces call them): only the members those pieces call.
package com.greedygame.sdkx.core;

import android.net.Uri;

import java.util.List;

import download.DirectiveRequest;
import model.ResultItem;

/** The SDK's asset downloads: with no ad ever served there is nothing to fetch, so it holds no file. */
public class RequestManager {
    public static final int DEFAULT_TIMEOUT = 30000;

    public enum RequestType {
        GENERAL
    }

    public interface ResponseListener {
        void onResponse(ResultItem result);
    }

    public void enqueue(DirectiveRequest request, ResponseListener listener, RequestType type) {
    }

    public void deleteFiles(List<String> urls) {
    }

    /** No file is held: null. */
    public Uri getFileUri(String url) {
        return null;
    }

    /** No file is held: null. */
    public byte[] readBytes(String url) {
        return null;
    }
}
