package verification

import api.error.ApiError
import ru.mibetec.base.model.network.error.ApiErrorCode

/**
 * The outcome of logging in with a phone and its verification code.
 */
sealed class PhoneVerificationResult {
    object Success : PhoneVerificationResult()

    /**
     * The server refused the login with [error]. The phone and the code are kept, so that the
     * registration form can go on with them when the phone is not registered yet.
     */
    data class Failure(
        val error: ApiError,
        val phone: String,
        val code: String
    ) : PhoneVerificationResult() {
        val apiError: ApiError
            get() = error

        /** Stored once, so that a `when` over it smart-casts. */
        val errorCode: ApiErrorCode? = error.primaryCode

        /** The registration form keeps the phone as its group name. */
        val groupName: String
            get() = phone

        /** The registration form keeps the verified code as its variant name. */
        val variantName: String
            get() = code
    }
}
