package com.zenberel.delivery.notifications.push_services.global_push_handler

/** Provides the app-wide push handler; the component keeps the one it builds for its lifetime. */
class GlobalPushHandlerModule {
    fun provideGlobalPushHandler(): GlobalPushHandlerContract = GlobalPushHandler()
}
