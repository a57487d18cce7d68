/*
 * Abstract source that keeps its CrashReportField list and leaves producing each field's value to
 * subclasses.
 */
package ad.processor;

import com.greedygame.core.reporting.crash.CrashReportField;

/**
 * Gives the values of the crash report fields it was made with (written from its callers in ad/processor).
 */
public abstract class CrashFieldSource {
    public final CrashReportField[] fields;

    public CrashFieldSource(CrashReportField... fields) {
        this.fields = fields;
    }

    /**
     * Called with one key, which subclasses are expected to take from the fields they were built
     * with.
     */
    public abstract IdResult createValue(CrashReportField key);
}
