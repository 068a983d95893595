/*
 * Dispatches API error codes to registered callbacks and reports whether the failed request should
 * be retried. Callbacks live in a copy-on-write set, so they can be added or removed from other
 * threads while a dispatch iterates over its own snapshot, and adding the same callback twice has
 * no effect.
 */
package ru.mibetec.base.model.network.global_error_handler

import java.util.concurrent.CopyOnWriteArraySet
import okhttp3.Request
import ru.mibetec.base.model.network.error.ApiErrorCode

class GlobalErrorHandler : GlobalErrorHandlerContract {

    private val callbacks = CopyOnWriteArraySet<GlobalErrorHandlerContract.ErrorCallback>()

    override fun handleErrorResponse(
        request: Request,
        errors: Set<ApiErrorCode>
    ): GlobalErrorHandlerContract.Action {
        // For each error in iteration order, callbacks are asked in turn until one answers
        // something other than NO_ACTION, and that first answer wins. The lazy sequences stop
        // asking the remaining callbacks and errors at that point. An empty error set or an empty
        // callback set gives NO_ACTION.
        return errors
            .asSequence()
            .map { error ->
                callbacks
                    .asSequence()
                    .map { callback -> callback.handle(request, error) }
                    .firstOrNull { it != GlobalErrorHandlerContract.Action.NO_ACTION }
                        ?: GlobalErrorHandlerContract.Action.NO_ACTION
            }
            .firstOrNull { it != GlobalErrorHandlerContract.Action.NO_ACTION }
            ?: GlobalErrorHandlerContract.Action.NO_ACTION
    }

    override fun addCallback(callback: GlobalErrorHandlerContract.ErrorCallback) {
        callbacks.add(callback)
    }

    override fun removeCallback(callback: GlobalErrorHandlerContract.ErrorCallback) {
        callbacks.remove(callback)
    }

    companion object {
        private var instance: GlobalErrorHandlerContract? = null
    }

    init {
        instance = this
    }
}
