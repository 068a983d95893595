package listitem

/**
 * One row of the address suggestions; [position] indexes the suggestion list it was built from.
 */
data class SuggestionItem(
    val position: Int,
    val title: String,
    val description: String?,
)
