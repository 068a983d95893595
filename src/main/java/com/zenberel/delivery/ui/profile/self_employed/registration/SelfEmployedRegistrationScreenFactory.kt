/*
 * Builds one navigator Screen for each registration step; the flow presenter chooses among them.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import com.github.terrakok.cicerone.Screen

interface SelfEmployedRegistrationScreenFactory {
    fun createTaxAppRegistrationScreen(): Screen

    fun createDocumentsCheckScreen(): Screen

    /**
     * The two flags are passed through to the subsidies screen; the flow presenter sets both to
     * true.
     */
    fun createGovernmentSubsidiesScreen(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): Screen

    fun createTaxAppPermissionsScreen(): Screen
}
