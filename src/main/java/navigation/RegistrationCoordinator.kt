package navigation

/**
 * The registration V2 flow as its step screens see it: a step reports that it is done or that
 * the user went back from it.
 */
interface RegistrationCoordinator {
    fun onStepCompleted(registrationStepIndex: Int)

    fun onStepBackPressed(registrationStepIndex: Int)
}
