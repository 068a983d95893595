package coordination

/** The flow that hosts the government-subsidies step; closes the step once subsidies are submitted. */
interface SubsidiesCoordinator {
    fun close()
}
