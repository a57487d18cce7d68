// Local replacement of the PRDownloader download library, under the names the app calls.
package downloader;

public interface ProgressListener {

    void onProgress(ProgressInfo info);
}
