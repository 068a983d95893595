package navigation

/** A flow that its child screens can leave. */
interface FlowNavigationHandler {
    fun onExit()
}
