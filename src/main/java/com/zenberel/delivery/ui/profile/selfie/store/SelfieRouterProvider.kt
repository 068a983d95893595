package com.zenberel.delivery.ui.profile.selfie.store

import j5.n_2

/**
 * Passed into SelfieExecutor by SelfieCommandExecutor.
 */
interface SelfieRouterProvider {
    fun getRouter(): n_2
}
