package com.zenberel.delivery.ui.authorization.registration_v2

/**
 * Leaves the authorization flow for the step-by-step (V2) registration.
 */
interface RegistrationV2Coordinator {
    fun openRegistrationV2()
}
