/*
 * Reads the running app's version name or version code from the package manager and wraps it as an
 * id result. If package info cannot be read, or the requested type is neither of the two, it
 * returns the shared empty-string result instead.
 */
package ad.processor;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;
import common.Logger;

public final class IdEmpty extends BaseIdProvider {

    public static final IdEmpty NONE = null;

    /**
     * One shared fallback result holding an empty string, returned by reference rather than built
     * anew on each failure.
     */
    public static final IdResult EMPTY_VERSION = new IdValue("");
    public final AppContextHolder context;

    public IdEmpty(AppContextHolder context) {
        super(com.greedygame.core.reporting.crash.a_2.APP_VERSION_NAME, com.greedygame.core.reporting.crash.a_2.APP_VERSION_CODE);

        this.context = context;
    }


    @Override
    public IdResult getVersion(com.greedygame.core.reporting.crash.a_2 type) {
        PackageInfo info = null;

        // A null package manager skips the lookup, which leaves info null, so the method returns
        // EMPTY_VERSION.
        PackageManager packageManager = context.appContext.getPackageManager();
        if (packageManager != null) {
            try {
                // Flag 0 requests no extra package data, since only versionName and versionCode
                // are read below.
                info = packageManager.getPackageInfo(context.appContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.logVerbose("PacWrpr", Intrinsics.stringPlus("Failed to find PackageInfo for current App : ", context.appContext.getPackageName()));
            } catch (Throwable x) {
                // Ignore
            }
        }

        if (info == null) return EMPTY_VERSION;

        switch (type) {
            case APP_VERSION_NAME:
                String versionName = info.versionName;
                // Kotlin's intrinsic check throws NullPointerException when versionName is null,
                // so a package without a version name fails here instead of returning
                // EMPTY_VERSION.
                Intrinsics.checkNotNullExpressionValue(versionName, "info.versionName");
                return new IdValue(versionName);
            case APP_VERSION_CODE:
                // versionCode is a plain int field and is boxed here before wrapping.
                Integer versionCode = info.versionCode;
                return new IdIntValue(versionCode);
            default:
                return EMPTY_VERSION;
        }

    }

    /** The empty result: a field that has no value (read by CrashIdResolver). */
    public static final IdResult INSTANCE = new IdResult() {
    };
}
