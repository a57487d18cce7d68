// Local replacement of mobile-ffmpeg (com.arthenica.mobileffmpeg) running Debian's ffmpeg: the
// arguments go to /usr/bin/ffmpeg (or ffmpeg on the PATH) as they are, its stderr lines go to
// Config's log callback, and its exit code comes back.
package com.arthenica.mobileffmpeg;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {

    private static Process running;

    private static boolean cancelled;

    /**
     * Runs ffmpeg with the arguments and waits for it. Returns its exit code: 0
     * (Config.RETURN_CODE_SUCCESS) on success, Config.RETURN_CODE_CANCEL (255) when cancel()
     * stopped it, anything else on failure (1 when ffmpeg cannot be started).
     */
    public static int execute(String[] arguments) {
        List<String> command = new ArrayList<>();
        // Unlike mobile-ffmpeg, which runs its bundled native ffmpeg inside the app, this starts a
        // separate process, so which options work depends on the installed ffmpeg build.
        command.add(new File("/usr/bin/ffmpeg").canExecute() ? "/usr/bin/ffmpeg" : "ffmpeg");
        // No keyboard interaction: stdin is not a terminal here.
        command.add("-nostdin");
        command.addAll(Arrays.asList(arguments));
        Process process;
        synchronized (FFmpeg.class) {
            try {
                process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            } catch (IOException e) {
                log(e.toString());
                return 1;
            }
            running = process;
            cancelled = false;
        }
        try {
            readLines(process.getErrorStream());
            int code = process.waitFor();
            synchronized (FFmpeg.class) {
                running = null;
                return cancelled ? Config.RETURN_CODE_CANCEL : code;
            }
        } catch (IOException | InterruptedException e) {
            process.destroy();
            synchronized (FFmpeg.class) {
                running = null;
            }
            log(e.toString());
            return Config.RETURN_CODE_CANCEL;
        }
    }

    /**
     * Stops the ffmpeg run in progress, whose execute then returns Config.RETURN_CODE_CANCEL.
     * Does nothing when none runs.
     */
    public static void cancel() {
        synchronized (FFmpeg.class) {
            // Only the most recent run is held in running, so when runs overlap on several threads
            // this stops just that one.
            if (running != null) {
                cancelled = true;
                running.destroy();
            }
        }
    }

    /**
     * ffmpeg ends its progress lines with '\r' and the others with '\n'; each is passed on as one
     * message.
     */
    private static void readLines(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            for (int i = 0; i < n; i++) {
                if (buffer[i] == '\r' || buffer[i] == '\n') {
                    if (line.size() > 0) {
                        log(line.toString(StandardCharsets.UTF_8));
                        line.reset();
                    }
                } else {
                    line.write(buffer[i]);
                }
            }
        }
        if (line.size() > 0) {
            log(line.toString(StandardCharsets.UTF_8));
        }
    }

    private static void log(String text) {
        LogCallback callback = Config.logCallback;
        if (callback == null) {
            return;
        }
        // As in mobile-ffmpeg, an exception thrown by the callback does not stop the run.
        try {
            callback.apply(new LogMessage(text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
