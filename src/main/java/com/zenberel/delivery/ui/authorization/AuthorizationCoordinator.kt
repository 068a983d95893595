/*
 * Callbacks that let the authorization flow open either registration version or close itself.
 */
package com.zenberel.delivery.ui.authorization

interface AuthorizationCoordinator {
    fun openRegistrationV1()
    fun openRegistrationV2()
    fun close()
}
