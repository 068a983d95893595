/*
 * Marks a back-press handler as the coordinator a registration form presenter is handed.
 */
package com.zenberel.delivery.ui.authorization.registration

import com.zenberel.delivery.ui.authorization.BackPressHandler

interface RegistrationCoordinator : BackPressHandler
