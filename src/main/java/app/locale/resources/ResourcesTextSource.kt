/*
 * Reads a raw resource fully into a string and closes the stream afterwards, even when reading
 * fails.
 */
package app.locale.resources

import android.content.res.Resources

import androidx.annotation.RawRes

import ru.mibetec.base.utils.StreamUtils

class ResourcesTextSource(
    private val resources: Resources
) : TextSource {
    override fun loadText(@RawRes id: Int): String {
        return resources.openRawResource(id).use { StreamUtils.toString(it) }
    }
}
