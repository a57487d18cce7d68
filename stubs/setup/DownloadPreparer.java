// Local replacement of the PRDownloader download library (its initialize step), under the name
// the app calls; the downloader itself is in package downloader.
package setup;

import android.content.Context;

public class DownloadPreparer {

    /**
     * PRDownloader.initialize. This downloader keeps no settings or database, so there is nothing
     * to prepare.
     */
    public static void prepare(Context context) {
    }
}
