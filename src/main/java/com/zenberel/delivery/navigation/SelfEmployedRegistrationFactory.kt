package com.zenberel.delivery.navigation

import com.zenberel.delivery.ui.profile.self_employed.registration.SelfEmployedRegistrationScreenFactory
import com.zenberel.delivery.ui.profile.self_employed.registration.documents.SelfEmployedDocumentsFragment
import com.zenberel.delivery.ui.profile.self_employed.registration.subsidies.GovernmentSubsidiesScreen
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions.TaxAppPermissionsFragment
import com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration.TaxAppRegistrationFragment

class SelfEmployedRegistrationFactory : SelfEmployedRegistrationScreenFactory {
    /**
     * Both flags are forwarded unchanged and in this order; swapping them would compile but mix up
     * the screen's behaviour.
     */
    override fun createGovernmentSubsidiesScreen(showRegistrationSteps: Boolean, displaySubsidiesWarning: Boolean): j5.n_2 {
        return GovernmentSubsidiesScreen(showRegistrationSteps, displaySubsidiesWarning)
    }

    override fun createDocumentsCheckScreen(): j5.n_2 {
        // newInstance runs inside the lambda, so a fresh fragment is made each time the lambda
        // runs, not once here.
        return k5.d_2.b { SelfEmployedDocumentsFragment.newInstance() }
    }

    override fun createTaxAppRegistrationScreen(): j5.n_2 {
        return k5.d_2.b { TaxAppRegistrationFragment.newInstance() }
    }

    override fun createTaxAppPermissionsScreen(): j5.n_2 {
        return k5.d_2.b { TaxAppPermissionsFragment.newInstance() }
    }
}
