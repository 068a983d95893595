package welcome

import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * The authorization flow as seen by the code check screen: a known courier goes on
 * ([openRegistration]); a new phone goes to the registration form ([openVerification]).
 */
interface PhoneCoordinator {
    fun openRegistration()

    fun openVerification(spec: VerificationSpec)
}
