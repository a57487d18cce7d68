/*
 * Opens a private SharedPreferences file by name and writes strings to it; edit(false) applies
 * changes asynchronously rather than committing them.
 */
package app.util

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class PrefsHelper(context: Context, preferenceName: String) {
    @JvmField
    val prefs: SharedPreferences =
        context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE)

    fun putString(key: String, value: String) {
        prefs.edit(false) { putString(key, value) }
    }
}
