package coordinator

/** A flow whose current step its child screens can ask to be re-read. */
interface Refreshable {
    fun refresh()
}
