package ru.mibetec.base.model.network.global_error_handler

/**
 * Provides the app-wide handler of API error responses (see GlobalErrorHandlerFactory).
 */
class GlobalErrorHandlerModule {

    fun createGlobalErrorHandler(): GlobalErrorHandlerContract = GlobalErrorHandler()
}
