package errors

import ru.mibetec.base.model.network.error.ApiParameterErrorCode
import ru.mibetec.model.fail_delivery.local.ReturnAddressAllowedField

/** Why reporting a failed delivery (or a return) did not go through. */
sealed class FailDeliveryError {
    /** The courier is too far from the point. */
    object FarAwayFromPoint : FailDeliveryError()
    object UnableToPerform : FailDeliveryError()
    /** Fields of the return that the server refused, each with its reasons. */
    data class InvalidParameters(val fieldErrors: Map<ReturnAddressAllowedField, List<ApiParameterErrorCode>>) : FailDeliveryError()
    object Offline : FailDeliveryError()
    object ServerUnavailable : FailDeliveryError()
    object Fatal : FailDeliveryError()
    object Closing : FailDeliveryError()
    object Default : FailDeliveryError()
    data class Other(val message: String?) : FailDeliveryError()
    object Unknown : FailDeliveryError()
}
