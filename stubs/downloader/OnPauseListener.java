// Local replacement of the PRDownloader download library (PRDownloader's own name for this type).
package downloader;

public interface OnPauseListener {

    void onPause();
}
