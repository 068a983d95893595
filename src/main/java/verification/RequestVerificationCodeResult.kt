package verification

import org.joda.time.DateTime
import ru.mibetec.base.utils.StringValue
import ru.mibetec.model.shared.registration.VerificationSpec

/**
 * The outcome of asking the server to send a verification code to a phone.
 */
abstract class RequestVerificationCodeResult {
    /** The code was sent to [phone] at [requestTime]; [spec] says how (SMS, call, push). */
    data class Success(
        val phone: String,
        val requestTime: DateTime,
        val spec: VerificationSpec
    ) : RequestVerificationCodeResult()

    /** The server refused; [error] is the text to show. */
    data class Failure(val error: StringValue) : RequestVerificationCodeResult()

    /** The server asks for a captcha first. */
    object CaptchaRequired : RequestVerificationCodeResult()

    /** A request is already running. */
    object InProgress : RequestVerificationCodeResult()

    /** Nothing to do for the screen. */
    object Ignored : RequestVerificationCodeResult()
}
