package coordinator

/**
 * Receives the outcome of the restore-session screen: the legacy session was restored
 * ([onContinue]) or the user goes to sign in instead ([onSignInRequested]).
 */
interface RestoreSessionCoordinator {
    fun onContinue()

    fun onSignInRequested()
}
