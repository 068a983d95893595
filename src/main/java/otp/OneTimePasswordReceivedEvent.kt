package otp

import verification.PhoneCode

/**
 * A verification code that came in an OTP_CODE push.
 */
data class OneTimePasswordReceivedEvent(val code: PhoneCode.Valid)
