package verification

import ru.mibetec.model.shared.registration.VerificationSpec
import welcome.PhoneCoordinator

/**
 * The re-verify flow as seen by its code screen. Whatever the code check ends with, the flow
 * closes: a verified phone counts as [onCancel], a phone that still needs registration as
 * [onVerificationSuccess].
 */
interface RetryVerifyPhoneFlowListener : PhoneCoordinator {
    fun onVerificationSuccess(spec: VerificationSpec)

    fun onCancel()

    override fun openRegistration() = onCancel()

    override fun openVerification(spec: VerificationSpec) = onVerificationSuccess(spec)
}
