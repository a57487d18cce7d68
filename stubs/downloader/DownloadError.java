// Local replacement of the PRDownloader download library, under the names the app calls: a failed
// download (HTTP status of 400 or more, or an I/O error). The app reads nothing from it.
package downloader;

/**
 * Carries no error detail.
 */
public class DownloadError {
}
