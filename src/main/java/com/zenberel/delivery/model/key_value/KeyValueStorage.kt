/*
 * Writes each entry as a "TYPE:value" string, and get splits off the type to rebuild a typed
 * value. For bitmaps and files the value is the absolute path of a copy kept in the folder.
 * StorageEditor queues each change as a lambda, and only commit touches preferences and files,
 * writing synchronously and then notifying the listeners. Context, preferences and folder are not
 * cached, so each access goes back to the application instance.
 */
package com.zenberel.delivery.model.key_value

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import application.BaseApplication
import com.zenberel.delivery.model.key_value.local.KeyValueType
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import keyvalue.BitmapValue
import keyvalue.BooleanValue
import keyvalue.FileValue
import keyvalue.KeyValue
import keyvalue.StringValue

/**
 * [KeyValueStorageContract] kept in the private preferences file [name]. Each entry is stored as its type and value;
 * bitmaps and files are copied into a folder of the same name in the app's files, so a draft outlives the file
 * it was picked from.
 */
class KeyValueStorage(private val name: String) : KeyValueStorageContract {

    private val context: Context
        get() = BaseApplication.baseInstance

    private val preferences: SharedPreferences
        get() = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Calling mkdirs on every access ensures the folder exists before a file is written or listed.
     */
    private val folder: File
        get() = File(context.filesDir, name).apply { mkdirs() }

    /**
     * Copy-on-write lets a listener add or remove listeners inside onChanged without breaking the
     * loop in commit.
     */
    private val listeners = CopyOnWriteArrayList<KeyValueStorageContract.KeyValueListener>()

    override fun get(key: String): KeyValue<*>? {
        val stored = preferences.getString(key, null) ?: return null
        // A stored string with no known type prefix reads as null, the same as a missing key. Only
        // the prefix is cut off, so "TEXT:a:b" gives "a:b".
        val type = KeyValueType.values().firstOrNull { stored.startsWith(it.name + SEPARATOR) } ?: return null
        val value = stored.substring(type.name.length + 1)
        return when (type) {
            KeyValueType.TEXT -> StringValue(key, value)
            // Gives true only for "true", in any case, and false for anything else.
            KeyValueType.BOOLEAN -> BooleanValue(key, value.toBoolean())
            // If the copied file has since been deleted, the entry reads as null even though the
            // key remains.
            KeyValueType.BITMAP -> File(value).takeIf { it.exists() }?.let { BitmapValue(key, it) }
            KeyValueType.FILE -> File(value).takeIf { it.exists() }?.let { FileValue(key, it) }
        }
    }

    override fun edit(): KeyValueStorageContract.Editor = StorageEditor()

    override fun addListener(listener: KeyValueStorageContract.KeyValueListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: KeyValueStorageContract.KeyValueListener) {
        listeners.remove(listener)
    }

    /** Collects the changes; on commit a clear goes first, then the puts and removes in the order made. */
    private inner class StorageEditor : KeyValueStorageContract.Editor {
        private var clear = false
        /**
         * Nothing is written until commit, so an editor that is never committed changes nothing.
         */
        private val changes = mutableListOf<(SharedPreferences.Editor) -> Unit>()

        override fun putString(key: String, value: String) = put(key, KeyValueType.TEXT, value)

        override fun putBoolean(key: String, value: Boolean) = put(key, KeyValueType.BOOLEAN, value.toString())

        override fun putBitmap(key: String, value: Bitmap): KeyValueStorageContract.Editor = apply {
            // The file is named after the key, so putting the same key again overwrites it. The
            // PNG is encoded at commit, not when putBitmap is called.
            changes += { editor ->
                val file = File(folder, key)
                file.outputStream().use { value.compress(Bitmap.CompressFormat.PNG, 100, it) }
                editor.putString(key, KeyValueType.BITMAP.name + SEPARATOR + file.absolutePath)
            }
        }

        override fun putFile(key: String, value: File): KeyValueStorageContract.Editor = apply {
            changes += { editor ->
                val file = File(folder, key)
                if (value.absoluteFile != file.absoluteFile) value.copyTo(file, overwrite = true)
                editor.putString(key, KeyValueType.FILE.name + SEPARATOR + file.absolutePath)
            }
        }

        override fun remove(key: String): KeyValueStorageContract.Editor = apply {
            changes += { editor ->
                editor.remove(key)
                File(folder, key).delete()
            }
        }

        override fun clear(): KeyValueStorageContract.Editor = apply {
            // Only sets a flag, so commit runs the clear before all queued changes even when
            // clear() was called after them.
            clear = true
        }

        override fun commit() {
            val editor = preferences.edit()
            if (clear) {
                editor.clear()
                folder.listFiles()?.forEach { it.delete() }
            }
            changes.forEach { it(editor) }
            // The file writes in the changes ran first. An exception thrown there stops commit
            // before the preferences are saved or the listeners told.
            editor.commit()
            listeners.forEach { it.onChanged() }
        }

        private fun put(key: String, type: KeyValueType, value: String): KeyValueStorageContract.Editor = apply {
            // For example, putString("name", "Ann") stores "TEXT:Ann".
            changes += { editor -> editor.putString(key, type.name + SEPARATOR + value) }
        }
    }

    private companion object {
        const val SEPARATOR = ":"
    }
}
