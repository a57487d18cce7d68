/*
 * Pairs a media type with a URI that the given FileStore resolves from a path at construction.
 */
package media

import android.net.Uri
import app.util.FileStore

class MediaItem (val mediaType : MediaType, path : String, val source : FileStore){
    var uri : Uri = source.getFileUri(path)
    enum class MediaType {IMAGE,GIF, INVALID}
}
