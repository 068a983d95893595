/*
 * Builds the Cicerone screens that the self-employed flow presenter swaps between, plus a nested
 * flow screen.
 */
package com.zenberel.delivery.ui.profile.self_employed

import com.github.terrakok.cicerone.Screen

interface ScreenFactoryContract {
    fun registrationScreen(): Screen
    fun registrationCompleteScreen(): Screen
    fun createFlow(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): Screen
}
