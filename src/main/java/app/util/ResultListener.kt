/*
 * Callback receiving a ResultItem; FileStore.downloadFiles takes one as its listener.
 */
package app.util

import model.ResultItem

interface ResultListener{
    fun onResult(result: ResultItem)
}
