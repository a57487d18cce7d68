// Local replacement of the PRDownloader download library, under the names the app calls: one
// download (PRDownloader's DownloadRequest). start() fetches the URL over HTTP on a background
// thread into dirPath/fileName + ".temp", renames it to dirPath/fileName when complete, and reports
// to the listeners on the main looper; cancel() stops it and deletes the temp file.
package downloader;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask {

    /** Called when the download starts (PRDownloader's OnStartOrResumeListener). */
    public OnStartOrResumeListener startedListener;

    /** PRDownloader's OnPauseListener. Nothing pauses a download, so it is never called. */
    public OnPauseListener failedListener;

    /** Called after cancel() (PRDownloader's OnCancelListener). */
    public OnCancelListener succeededListener;

    /** Called each time the whole percentage grows (each read when the length is unknown). */
    public ProgressListener progressListener;

    private final DownloadRequest request;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private volatile boolean cancelled;

    private volatile HttpURLConnection connection;

    public DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    /**
     * Every start fetches from byte zero, with no Range header and no reuse of an earlier temp
     * file, unlike PRDownloader, which can resume a paused download.
     */
    public void start(final DownloadListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(listener);
            }
        }, "downloader").start();
    }

    /**
     * Stops the download. No completion or error is reported after it; succeededListener (the
     * cancel listener) is called on the main looper.
     */
    public void cancel() {
        cancelled = true;
        HttpURLConnection current = connection;
        if (current != null) {
            current.disconnect();
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (succeededListener != null) {
                    succeededListener.onCancel();
                }
            }
        });
    }

    private void download(final DownloadListener listener) {
        File file = new File(request.dirPath, request.fileName);
        File temp = new File(request.dirPath, request.fileName + ".temp");
        post(new Runnable() {
            @Override
            public void run() {
                if (startedListener != null) {
                    startedListener.onStartOrResume();
                }
            }
        });
        boolean done = false;
        try {
            file.getAbsoluteFile().getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(request.url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            int status = connection.getResponseCode();
            if (status >= 400) {
                throw new IOException("HTTP " + status + " for " + request.url);
            }
            final long total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                long current = 0;
                long reported = -1;
                int n;
                while (!cancelled && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    current += n;
                    long step = total > 0 ? current * 100 / total : current;
                    if (step != reported) {
                        reported = step;
                        final ProgressInfo info = new ProgressInfo(current, total);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (progressListener != null) {
                                    progressListener.onProgress(info);
                                }
                            }
                        });
                    }
                }
            }
            if (!cancelled) {
                if (!temp.renameTo(file)) {
                    throw new IOException("cannot rename " + temp + " to " + file);
                }
                done = true;
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadRequested();
                    }
                });
            }
        } catch (IOException e) {
            if (!cancelled) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadError(new DownloadError());
                    }
                });
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (!done) {
                temp.delete();
            }
        }
    }

    /** Runs the report on the main looper unless the download was cancelled meanwhile. */
    private void post(final Runnable report) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    report.run();
                }
            }
        });
    }
}
