/*
 * Re-sends a request once when a later interceptor throws RetryRequiredException, as
 * ApiResponseInterceptor does when the global error handler answers RETRY.
 */
package ru.mibetec.base.model.network.interceptors

import api.error.ApiError
import okhttp3.Interceptor
import okhttp3.Response
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException

class RetryInterceptor : Interceptor {

    class RetryRequiredException : Exception()

    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: RetryRequiredException) {
            try {
                // Retry
                return chain.proceed(chain.request())
            } catch (e: RetryRequiredException) {
                // A second RetryRequiredException ends the chain with UNKNOWN_ERROR, tagged with
                // the last URL path segment, such as "login" for /api/login. It falls back to
                // "unknown" only if the segment list is empty.
                val error =
                    ApiError(setOf(ApiErrorCode.UNKNOWN_ERROR), null, chain.request().url.encodedPathSegments.lastOrNull() ?: "unknown")
                throw ApiException(error)
            }
        }
    }
}
