/*
 * Coordinator type for registration that adds nothing to BackPressHandler.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import com.zenberel.delivery.ui.authorization.BackPressHandler

interface RegistrationCoordinator : BackPressHandler {
}
