package flow

/**
 * Told when a screen of a flow asks to close the whole flow.
 */
interface FlowCloseListener {

    fun onCloseRequested()
}
