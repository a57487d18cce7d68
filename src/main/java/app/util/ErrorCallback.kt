/*
 * Callback interface through which a failure is handed over as a Throwable.
 */
package app.util

interface ErrorCallback {
    fun onError(e: Throwable)
}
