package otp

/**
 * A verification code that came in an OTP_CODE push.
 */
data class OneTimePasswordReceivedEvent(val code: String)
