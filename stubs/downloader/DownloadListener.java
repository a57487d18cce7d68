// Local replacement of the PRDownloader download library, under the names the app calls.
package downloader;

public interface DownloadListener {

    /** The file is complete at dirPath/fileName (PRDownloader's onDownloadComplete). */
    void onDownloadRequested();

    void onDownloadError(DownloadError error);
}
