/*
 * Stores the fields it was built with and answers both lookups with the shared empty result unless
 * a subclass overrides the one that applies.
 */
package ad.processor;

import com.greedygame.core.reporting.crash.ReportField;
import com.greedygame.core.reporting.crash.a_2;

/**
 * Gives the values of the crash report fields it was made with (written from its callers IdEmpty and
 * CrashIdResolver: version fields are read with getVersion, id fields with resolve).
 */
public abstract class BaseIdProvider {
    /**
     * Declared Object[] so one field can hold either an a_2 array or a ReportField array,
     * depending on which constructor ran.
     */
    public final Object[] fields;

    public BaseIdProvider(a_2... fields) {
        this.fields = fields;
    }

    public BaseIdProvider(ReportField... fields) {
        this.fields = fields;
    }

    /** A provider of id fields has no version fields. */
    public IdResult getVersion(a_2 type) {
        return IdEmpty.INSTANCE;
    }

    /** A provider of version fields has no id fields. */
    public IdResult resolve(ReportField code) {
        return IdEmpty.INSTANCE;
    }
}
