/*
 * Holds one pay breakdown row: a color value, a title and a preformatted amount string.
 */
package summary

data class CompositePayEntry(
    val color: Int,
    val title: String,
    val amountString: String,
)
