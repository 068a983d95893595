/*
 * Contract turning a raw markup string into displayable, possibly styled text.
 */
package text.html

interface HtmlFormatter {
    fun format(raw: String): CharSequence
}
