/*
 * Builds an Error that reports an unresponsive app, whose cause chain carries thread dumps instead
 * of the frames of the place that raised it. Each ThreadDump holds a thread name and its frames.
 * Its inner ThreadDumpThrowable uses that name as its message and those frames as its stack, and
 * links a child dump as its cause, so the dumps nest into one chain.
 */
package app.anr;

import java.io.Serializable;

public class ApplicationNotRespondingError extends Error {

    public static final int DEFAULT_VERSION = 0;


    private static final long serialVersionUID = 1L;


    public ApplicationNotRespondingError(ThreadDump.ThreadDumpThrowable mainThreadDump) {
        super("Application Not Responding", mainThreadDump);
    }

    public static class ThreadDump implements Serializable {

        public final String threadName;

        public final StackTraceElement[] stackTrace;

        public ThreadDump(String threadName, StackTraceElement[] stackTrace, ThreadOrderComparator threadOrderComparator) {
            this.threadName = threadName;
            this.stackTrace = stackTrace;
        }

        public class ThreadDumpThrowable extends Throwable {

            public ThreadDumpThrowable(ThreadDumpThrowable childThreadDumpThrowable, ThreadOrderComparator threadOrderComparator) {
                super(threadName, childThreadDumpThrowable);

            }

            /**
             * Throwable's constructor calls this, so each dump reports the dumped thread's frames
             * rather than the point where the throwable was built.
             */
            @Override
            public Throwable fillInStackTrace() {

                setStackTrace(stackTrace);

                return this;
            }

        }

    }

    public static String describeThread(Thread thread) {
        return thread.getName() +
                " (state = " + thread.getState() + ")";
    }

    /**
     * Gives the error itself no frames, so the dumps in its cause chain hold the only stack data.
     */
    @Override
    public Throwable fillInStackTrace() {

        setStackTrace(new StackTraceElement[0]);

        return this;
    }

}
