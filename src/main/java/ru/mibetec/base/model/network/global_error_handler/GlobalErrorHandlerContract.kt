/*
 * Contract for global error handling: each callback maps a request and one error code to an
 * Action, and the handler combines those answers for a whole set of codes.
 */
package ru.mibetec.base.model.network.global_error_handler

import okhttp3.Request
import ru.mibetec.base.model.network.error.ApiErrorCode

interface GlobalErrorHandlerContract {

    enum class Action {
        NO_ACTION,
        RETRY
    }

    fun interface ErrorCallback {
        fun handle(request: Request, error: ApiErrorCode): Action
    }

    fun handleErrorResponse(request: Request, errors: Set<ApiErrorCode>): Action

    fun addCallback(callback: ErrorCallback)

    fun removeCallback(callback: ErrorCallback)
}
