// Local replacement of the PRDownloader download library, under the names the app calls: what to
// fetch (PRDownloader's DownloadRequestBuilder).
package downloader;

/**
 * Holds no headers, timeouts or priority.
 */
public class DownloadRequest {

    final String url;

    final String dirPath;

    final String fileName;

    public DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }
}
