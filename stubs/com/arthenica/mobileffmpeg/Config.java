// Local replacement of mobile-ffmpeg (com.arthenica.mobileffmpeg) running Debian's ffmpeg: the
// return codes and the log callback that FFmpeg.execute feeds.
package com.arthenica.mobileffmpeg;

public class Config {

    public static final int RETURN_CODE_SUCCESS = 0;

    public static final int RETURN_CODE_CANCEL = 255;

    static volatile LogCallback logCallback;

    /**
     * Every line ffmpeg writes to stderr (banner, stream info, "frame=... fps=..." progress lines)
     * goes to this callback, on the thread that runs FFmpeg.execute. Null turns it off.
     */
    public static void enableLogCallback(LogCallback callback) {
        // Null drops the lines; mobile-ffmpeg prints them to logcat instead.
        logCallback = callback;
    }
}
