package welcome

import com.zenberel.delivery.ui.authorization.BackPressHandler
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * The authorization flow as seen by the phone number screen: go on to the code check, open help,
 * the marketing settings or the fake sign-in, or go back.
 */
interface WelcomeCoordinator : BackPressHandler {
    fun onPhoneNumberEntered(phoneNumber: String, spec: VerificationSpec)

    fun openWelcome()

    fun openPhoneInput()

    fun openSignIn()

    /** Leaves the authorization flow. */
    fun close()
}
