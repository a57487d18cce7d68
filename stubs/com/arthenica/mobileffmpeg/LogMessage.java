// Local replacement of mobile-ffmpeg (com.arthenica.mobileffmpeg) running Debian's ffmpeg: one
// line of ffmpeg's stderr, without its line end.
package com.arthenica.mobileffmpeg;

/**
 * Holds only the text; mobile-ffmpeg's LogMessage also carries an execution id and a log level.
 */
public class LogMessage {

    private final String text;

    public LogMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
