/*
 * Runs a given SQL statement against an SQLiteDatabase passed as input, then deletes events whose
 * num_attempts is 16 or more. The same string is also forwarded to a Crashlytics deferred handler.
 */
package eventstore;

import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class SqlStatementRunner implements AppOpenFullScreenCallback.DatabaseFunction, Deferred.DeferredHandler {
    public final String sql;

    public SqlStatementRunner(String sql, int kind) {
        this.sql = sql;
    }

    @Override
    public Object apply(Object input) {
        String statement = this.sql;
        SQLiteDatabase database = (SQLiteDatabase) input;
        // The caller's statement runs before the cleanup, so any num_attempts change it makes is
        // seen by the delete in the same call.
        database.compileStatement(statement).execute();
        // drop events that have failed too many times
        database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
        return null;
    }

    @Override
    public void handle(Provider provider) {
        CrashlyticsNativeComponentDeferredProxy.b(this.sql, provider);
    }
}
