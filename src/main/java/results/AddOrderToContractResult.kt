package results

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

/** The outcome of adding an order to the courier's contract by hand (manual assign). */
sealed class AddOrderToContractResult {
    object Success : AddOrderToContractResult()
    object NoInternet : AddOrderToContractResult()
    object CourierIsNotRealYet : AddOrderToContractResult()
    object ManualAssignIsDisabled : AddOrderToContractResult()
    object AssignFailed : AddOrderToContractResult()
    object GeneralError : AddOrderToContractResult()

    companion object {
        /** The result an error stands for, or null when the error is not a known refusal. */
        fun fromThrowable(throwable: Throwable): AddOrderToContractResult? {
            val codes = (throwable as? ApiException)?.error?.codes ?: return null
            return when {
                ApiErrorCode.NETWORK_ERROR in codes -> NoInternet
                ApiErrorCode.API_METHOD_NOT_ALLOWED in codes -> ManualAssignIsDisabled
                ApiErrorCode.UNABLE_TO_PERFORM in codes || ApiErrorCode.ORDER_NOT_AVAILABLE in codes -> AssignFailed
                else -> null
            }
        }
    }
}
