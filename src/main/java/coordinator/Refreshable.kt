package coordinator

import coordination.SubsidiesCoordinator

/** A flow whose current step its child screens can ask to be re-read; the subsidies step asks when it closes. */
interface Refreshable : SubsidiesCoordinator {
    fun refresh()

    override fun close() = refresh()
}
