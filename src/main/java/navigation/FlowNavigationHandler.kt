package navigation

import coordination.SubsidiesCoordinator

/** A flow that its child screens can leave; the subsidies step leaves it when it closes. */
interface FlowNavigationHandler : SubsidiesCoordinator {
    fun onExit()

    override fun close() = onExit()
}
