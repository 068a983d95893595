package com.zenberel.delivery.ui.profile.self_employed.registration

import navigation.Screen2

/**
 * Provides one screen per registration step. The flow presenter chooses among them by step.
 */
interface SelfEmployedRegistrationScreenFactory {
    fun createTaxAppRegistrationScreen(): Screen2

    fun createDocumentsCheckScreen(): Screen2

    fun createGovernmentSubsidiesScreen(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): Screen2

    fun createTaxAppPermissionsScreen(): Screen2
}
