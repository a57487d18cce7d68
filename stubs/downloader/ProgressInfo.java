// Local replacement of the PRDownloader download library, under the names the app calls: bytes
// written so far, and the length the server announced (-1 when it gave none).
package downloader;

public class ProgressInfo {

    public long currentBytes;

    public long totalBytes;

    public ProgressInfo(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
