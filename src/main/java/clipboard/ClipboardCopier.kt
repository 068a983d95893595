/*
 * Puts the text on the system clipboard as the primary clip, a plain-text entry with an empty
 * label, replacing the previous clip.
 */
package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

class ClipboardCopier(private val context: Context) : TextCopier {

    override fun copy(text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
            ClipData.newPlainText("", text)
        )
    }
}
