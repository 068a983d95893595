package navigation

/** A flow that its child screens ask to open its nested flow (the self-employed subsidies step). */
interface FlowViewCallbacks {
    fun onOpenFlow()
}
