package viewitems

/**
 * Whether the private-note block is marked as changed by the client.
 */
class PrivateNoteHighlight(private val isHighlighted: Boolean) {
    fun isHighlighted(): Boolean = isHighlighted
}
