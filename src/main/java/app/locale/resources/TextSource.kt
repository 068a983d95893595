/*
 * Abstraction for loading the text of a raw resource by its id.
 */
package app.locale.resources

import androidx.annotation.RawRes

interface TextSource {
    fun loadText(@RawRes id: Int): String
}
