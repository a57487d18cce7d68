/*
 * Abstracts file access: resolving a path to a Uri, downloading, reading bytes and deleting files.
 */
package app.util

import android.net.Uri

interface FileStore {
    fun getFileUri(path: String): Uri

    fun downloadFiles(files: List<String>, path: String, listener: ResultListener)

    fun readBytes(path: String): ByteArray

    fun deleteFiles(files: List<String>)
}
