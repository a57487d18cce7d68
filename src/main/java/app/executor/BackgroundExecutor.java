/*
 * Queues BackgroundTask jobs on one shared scheduled executor. Its single daemon thread runs the
 * jobs one at a time, each after its own delay in milliseconds. A task's work is its extractFrames
 * method, and an IOException from it is printed rather than thrown.
 */
package app.executor;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Runs background tasks (the timeline's frame extraction) one after another on a worker thread,
 * each after its delay.
 */
public final class BackgroundExecutor {

    /**
     * A single thread means a long task holds back every later one; the daemon flag keeps this
     * thread from blocking process exit.
     */
    private static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "BackgroundExecutor");
            thread.setDaemon(true);
            return thread;
        }
    });

    private BackgroundExecutor() {
    }

    public static void execute(final BackgroundTask task) {
        // A delay of zero or less runs the task as soon as the worker thread is free.
        executor.schedule(task, task.delay, TimeUnit.MILLISECONDS);
    }

    /**
     * A named task run on the worker thread; extractFrames does the work.
     */
    public abstract static class BackgroundTask implements Runnable {
        public final String id;
        public final long delay;
        public final String serial;

        public BackgroundTask(String id, long delay, String serial) {
            this.id = id;
            this.delay = delay;
            this.serial = serial;
        }

        public abstract void extractFrames() throws IOException;

        @Override
        public void run() {
            try {
                extractFrames();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
