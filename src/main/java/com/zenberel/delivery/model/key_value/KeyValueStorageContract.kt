package com.zenberel.delivery.model.key_value

import android.graphics.Bitmap
import java.io.File
import keyvalue.KeyValue

/**
 * A store of typed values (text, boolean, bitmap, file) under string keys. Changes are made through an [Editor]
 * and take effect on [Editor.commit], which tells every listener.
 */
interface KeyValueStorageContract {

    /** The stored value, or null when nothing is stored under the key. */
    fun get(key: String): KeyValue<*>?

    fun edit(): Editor

    fun addListener(listener: KeyValueListener)

    fun removeListener(listener: KeyValueListener)

    interface KeyValueListener {
        fun onChanged()
    }

    interface Editor {
        fun putString(key: String, value: String): Editor
        fun putBoolean(key: String, value: Boolean): Editor
        fun putBitmap(key: String, value: Bitmap): Editor
        fun putFile(key: String, value: File): Editor
        fun remove(key: String): Editor
        fun clear(): Editor
        fun commit()
    }
}
