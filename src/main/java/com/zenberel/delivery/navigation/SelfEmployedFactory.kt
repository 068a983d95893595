/*
 * Implements the self-employed screen contract. createFlow builds GovernmentSubsidiesScreen from
 * its two flags, and the other two methods return argument-free factories for the registration and
 * completion screens. SelfEmployedRegistrationFactory builds the same screen type from the same
 * two flags.
 */
package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.profile.self_employed.ScreenFactoryContract as SelfEmployedScreenFactory
import com.zenberel.delivery.ui.profile.self_employed.complete.SelfEmploymentCompleteFragmentFactory
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationFlowFragmentFactory
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesScreen

class SelfEmployedFactory : SelfEmployedScreenFactory {
    override fun createFlow(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): GovernmentSubsidiesScreen {
        return GovernmentSubsidiesScreen(showRegistrationSteps, displaySubsidiesWarning)
    }

    override fun registrationCompleteScreen(): SelfEmploymentCompleteFragmentFactory {
        return SelfEmploymentCompleteFragmentFactory()
    }

    override fun registrationScreen(): SelfEmployedRegistrationFlowFragmentFactory {
        return SelfEmployedRegistrationFlowFragmentFactory()
    }

}
