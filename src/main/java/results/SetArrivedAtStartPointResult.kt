package results

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

/** The outcome of telling the server that the courier has reached the contract's start point. */
sealed class SetArrivedAtStartPointResult {
    object Success : SetArrivedAtStartPointResult()
    object NoActiveContract : SetArrivedAtStartPointResult()
    object UnableToPerform : SetArrivedAtStartPointResult()
    /** The courier is too far from the start point to arrive there. */
    object FarAwayFromPoint : SetArrivedAtStartPointResult()
    object NoInternet : SetArrivedAtStartPointResult()
    object Unknown : SetArrivedAtStartPointResult()

    companion object {
        /** The result an error stands for, or null when the error is not a known refusal. */
        fun fromThrowable(throwable: Throwable): SetArrivedAtStartPointResult? {
            val codes = (throwable as? ApiException)?.error?.codes ?: return null
            return when {
                ApiErrorCode.NETWORK_ERROR in codes -> NoInternet
                ApiErrorCode.UNABLE_TO_PERFORM in codes -> UnableToPerform
                ApiErrorCode.FAR_AWAY_FROM_POINT in codes -> FarAwayFromPoint
                else -> null
            }
        }
    }
}
