/*
 * Provides the screens of the self-employed registration flow. The subsidies step reuses
 * GovernmentSubsidiesScreen with the caller's two flags. The documents, tax app registration and
 * tax app permissions steps are wrapped in FragmentScreen, so their fragments are built lazily.
 * Every method returns the general Screen type, so callers cannot depend on the concrete class.
 */
package com.zenberel.delivery.navigation

import com.github.terrakok.cicerone.Screen
import com.github.terrakok.cicerone.androidx.FragmentScreen
import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationScreenFactory
import com.zenberel.delivery.ui.profile.self_employed.registration.documents.SelfEmployedDocumentsFragment
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesScreen
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions.TaxAppPermissionsFragment
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration.TaxAppRegistrationFragment

class SelfEmployedRegistrationFactory : SelfEmployedRegistrationScreenFactory {
    override fun createGovernmentSubsidiesScreen(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): Screen {
        return GovernmentSubsidiesScreen(showRegistrationSteps, displaySubsidiesWarning)
    }

    override fun createDocumentsCheckScreen(): Screen {
        // create runs inside the lambda, so a fresh fragment is made each time the lambda
        // runs, not once here.
        return FragmentScreen { SelfEmployedDocumentsFragment.create() }
    }

    override fun createTaxAppRegistrationScreen(): Screen {
        // Creation is deferred in the same way as the documents step, here through newInstance.
        return FragmentScreen { TaxAppRegistrationFragment.newInstance() }
    }

    override fun createTaxAppPermissionsScreen(): Screen {
        return FragmentScreen { TaxAppPermissionsFragment.create() }
    }
}
