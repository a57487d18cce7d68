/*
 * Supplies the STACK_TRACE crash field by printing the stored throwable into a string.
 */
package ad.processor;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

import com.greedygame.core.reporting.crash.CrashReportField;

// Stack Trace Source: formats the throwable and its causes into a stack trace reporting field
public final class StackTraceSource extends CrashFieldSource {

    public final Throwable throwable;

    public StackTraceSource(Throwable throwable) {
        super(CrashReportField.STACK_TRACE);
        this.throwable = throwable;
    }

    @Override
    public IdResult createValue(CrashReportField key) {

        Throwable th = throwable;

        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);

        // Walks the cause chain and prints each throwable in turn; printStackTrace already
        // includes causes, so nested causes appear more than once in the result.
        Throwable cause = th;
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        String stacktraceAsString = result.toString();
        printWriter.close();

        // If nothing was printed, falls back to the throwable's localized message.
        if (TextUtils.isEmpty(stacktraceAsString)) {
            stacktraceAsString = th.getLocalizedMessage();
        }
        return new IdValue(stacktraceAsString);
    }

}
