package com.zenberel.delivery.ui.profile.self_employed

import j5.n_2

/**
 * The presenter asks for a new screen on every state change and does not cache one.
 */
interface ScreenFactoryContract {
    fun registrationScreen(): n_2
    fun registrationCompleteScreen(): n_2
    fun createFlow(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): n_2
}
