/*
 * Parses raw HTML into a Spanned in HtmlCompat legacy mode, first turning newlines into explicit
 * line breaks.
 */
package text.html

import android.text.Spanned
import androidx.core.text.HtmlCompat

class LegacyHtmlFormatter : HtmlFormatter {
    override fun format(raw: String): Spanned {
        return HtmlCompat.fromHtml(
            raw.replace("\n", "<br/>"),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
    }
}
