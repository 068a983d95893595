/*
 * Contract for switching a step's action area between a progress indicator and its next button.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps

interface RegistrationStepActions {
    fun showProgress()
    fun showNextButton()
}
