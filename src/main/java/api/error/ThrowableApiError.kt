package api.error

import ru.mibetec.base.model.network.error.ApiException

/**
 * Returns `ApiError` value from [Throwable] or `ApiError()`.
 */
fun Throwable.toApiError(): ApiError {
    // Any throwable other than ApiException, or one whose error is null, becomes a default
    // ApiError with UNKNOWN_ERROR.
    val apiException = this as? ApiException
    return apiException?.error ?: ApiError()
}
