// Local replacement of mobile-ffmpeg (com.arthenica.mobileffmpeg) running Debian's ffmpeg.
package com.arthenica.mobileffmpeg;

public interface LogCallback {

    void apply(LogMessage message);
}
