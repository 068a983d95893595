/*
 * Key-value entry that holds a bitmap either in memory or as a file to decode later.
 */
package keyvalue

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.zenberel.delivery.model.key_value.local.KeyValueType
import java.io.File

class BitmapValue : KeyValue<Bitmap> {
    private var loadedBitmap: Bitmap?
    val file: File?

    constructor(key: String, bitmap: Bitmap) : super(key, KeyValueType.BITMAP) {
        loadedBitmap = bitmap
        file = null
    }

    constructor(key: String, file: File) : super(key, KeyValueType.BITMAP) {
        loadedBitmap = null
        this.file = file
    }

    /**
     * With the file constructor, the first read decodes the file. The result is cached in
     * loadedBitmap, so later reads skip decoding.
     */
    val bitmap: Bitmap
        get() {
            if (loadedBitmap == null) {
                loadedBitmap = BitmapFactory.decodeFile(file!!.absolutePath)
            }
            return loadedBitmap!!
        }
}
