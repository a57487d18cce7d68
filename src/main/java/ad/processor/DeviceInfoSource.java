/*
 * Builds device and SDK values for crash reports. The superclass constructor receives the eight
 * fields this source covers, and createValue maps each requested field to a value. Those values
 * come from build constants, the stored flag and tag, or the secure Android id read through the
 * given Context.
 */
package ad.processor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.greedygame.core.reporting.crash.CrashReportField;

import common.Hasher;

// Device Info Source: provides device and SDK reporting fields (model, OS version, hashed Android id, SDK build, non-fatal flag, tag, platform)
public final class DeviceInfoSource extends CrashFieldSource {

    public final Context context;
    /**
     * Unboxed in createValue for IS_NON_FATAL, so it must be non-null whenever that field is
     * requested.
     */
    public final Boolean nonFatal;
    public final String tag;

    public DeviceInfoSource(Context context, Boolean nonFatal, String tag) {
        super(CrashReportField.PHONE_MODEL, CrashReportField.ANDROID_VERSION, CrashReportField.AI5,
                CrashReportField.SDK_N, CrashReportField.SDK_V, CrashReportField.IS_NON_FATAL,
                CrashReportField.TAG, CrashReportField.PLATFORM);
        this.context = context;
        this.nonFatal = nonFatal;
        this.tag = tag;
    }

    @Override
    public IdResult createValue(CrashReportField key) {
        IdResult idResult;

        switch (key) {

            case PLATFORM:
                idResult = new IdValue("android");
                break;
            case TAG:
                idResult = new IdValue(tag);
                break;
            case IS_NON_FATAL:
                boolean non_fatal = nonFatal;
                idResult = new BooleanValue(non_fatal);
                break;
            case SDK_N:
                idResult = new IdValue("3037");
                break;
            case SDK_V:
                idResult = new IdValue("0.0.90");
                break;
            case AI5:
                String text;
                // A non-empty id is hashed and an empty id is reported as is; getAndroidId is
                // queried again for each use.
                if (getAndroidId().length() > 0) {
                    text = Hasher.hash(getAndroidId());
                } else {
                    text = getAndroidId();
                }
                idResult = new IdValue(text);
                break;
            case ANDROID_VERSION:
                String RELEASE = Build.VERSION.RELEASE;
                idResult = new IdValue(RELEASE);
                break;
            case PHONE_MODEL:
                String model = Build.MODEL;
                idResult = new IdValue(model);
                break;
            default:
                // Fields outside the eight handled cases yield the shared empty result.
                idResult = IdEmpty.EMPTY_VERSION;

        }
        return idResult;
    }


    /**
     * Reads Settings.Secure.ANDROID_ID through the context's ContentResolver; the lint suppression
     * covers the use of this hardware identifier.
     */
    @SuppressLint("HardwareIds")
    public final String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

}
