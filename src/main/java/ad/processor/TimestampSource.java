/*
 * Supplies the crash timestamp field, reading the clock inside createValue so the value reflects
 * when the field is built, not when this source was made.
 */
package ad.processor;

import com.greedygame.core.reporting.crash.CrashReportField;

// Timestamp Source: generates current timestamp values as reporting fields
public final class TimestampSource extends CrashFieldSource {

    public TimestampSource() {
        super(CrashReportField.CRASH_TIMESTAMP);
    }

    @Override
    public IdResult createValue(CrashReportField key) {
        switch (key) {
            case CRASH_TIMESTAMP:
                long timeStamp = System.currentTimeMillis();
                return new TimestampValue(timeStamp);
            // Any other key gets the shared empty result.
            default:
                return IdEmpty.EMPTY_VERSION;
        }
    }
}
