/*
 * Supplies session, game and advertising ids for crash reports, preferring the values passed in
 * and falling back to those stored in a private shared preferences file. The three fields given to
 * the superclass are the ones resolve handles; any other field yields an empty result.
 */
package ad.processor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.greedygame.core.reporting.crash.ReportField;

/**
 * Resolves the session, game and advertising ids for crash reports,
 * falling back to the values stored in shared preferences.
 */

public final class CrashIdResolver extends BaseIdProvider {
    public final SharedPreferences prefs;
    public final String sessionId;
    public final String appId;

    public CrashIdResolver(Context context, String prefName, String sessionId, String appId) {
        super(ReportField.SESSION_ID, ReportField.GAME_ID, ReportField.ADVID);
        this.sessionId = sessionId;
        this.appId = appId;
        // The preferences are opened once here, in private mode, and read again on each resolve
        // call.
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
    }

    @Override
    public IdResult resolve(ReportField code) {
        String str;
        String str2;
        switch (code) {
            case SESSION_ID:
                // A non-empty constructor value wins; otherwise the stored session_id is used, and
                // if both are null or empty the result is IdEmpty rather than an empty value.
                if (TextUtils.isEmpty(this.sessionId)) {
                    str = this.prefs.getString("session_id", null);
                } else {
                    str = this.sessionId;
                }
                if (TextUtils.isEmpty(str)) {
                    return IdEmpty.INSTANCE;
                }
                if (str == null) {
                    str2 = "";
                } else {
                    str2 = str;
                }
                return new IdValue(str2);
            case GAME_ID:
                if (TextUtils.isEmpty(this.appId)) {
                    str = this.prefs.getString("app_id", null);
                } else {
                    str = this.appId;
                }
                if (TextUtils.isEmpty(str)) {
                    return IdEmpty.INSTANCE;
                }
                if (str == null) {
                    str2 = "";
                } else {
                    str2 = str;
                }
                return new IdValue(str2);
            case ADVID:
                // The advertising id never yields IdEmpty: a missing stored value gives an IdValue
                // holding an empty string.
                String string = this.prefs.getString("advid", "");
                if (string == null) {
                    str2 = "";
                } else {
                    str2 = string;
                }
                return new IdValue(str2);
            default:
                return IdEmpty.INSTANCE;
        }
    }
}
