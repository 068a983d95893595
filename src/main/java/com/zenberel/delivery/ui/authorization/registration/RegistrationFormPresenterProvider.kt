/*
 * Builds the registration form presenter for a fragment. It reads the verification spec from the
 * fragment and finds the nearest ancestor fragment whose presenter, store or view model implements
 * RegistrationCoordinator. It then passes both, together with the injected providers, to the
 * presenter's constructor. The search fails with an exception when no ancestor qualifies, so the
 * fragment must already be nested under a coordinating fragment when this runs.
 */
package com.zenberel.delivery.ui.authorization.registration

import navigation.Router
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.registration.RegistrationApi as RegistrationProviderContract
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import presentation.PresenterFactory
import ru.mibetec.base.formatter.phone.local.PhoneFormatUtils
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.region.RegionProviderContract

class RegistrationFormPresenterProvider : PresenterFactory<RegistrationFormFragment>() {
    fun providePresenter(
        regionProviderContract: RegionProviderContract,
        registrationFormProvider: RegistrationFormProviderContract,
        phoneFormatUtils: PhoneFormatUtils,
        strings: Strings,
        router: Router,
        fragment: RegistrationFormFragment,
        screenFactoryContract: RegistrationScreenFactory,
        registrationProviderContract: RegistrationProviderContract,
        attributionProviderContract: ru.mibetec.model.attribution.AttributionTracker,
        authorizationProvider: AuthorizationProvider
    ): RegistrationFormPresenter {
        val spec = fragment.verificationSpec
        // Walks up the parent fragments until one of them exposes a registration coordinator
        val parentCoordinator = generateSequence(fragment.parentFragment) { it.parentFragment }
            .mapNotNull {
                ((it as? BaseMoxyFragment<*>)?.presenter
                    ?: (it as? BaseMoxyDialogFlowFragment<*>)?.presenter) as? RegistrationCoordinator
                    ?: (it as? BaseTeaFragment<*, *>)?.store as? RegistrationCoordinator
                    ?: (it as? BaseMvvmFragment<*, *>)?.viewModel as? RegistrationCoordinator
            }
            .firstOrNull()
            ?: error("Fragment ${fragment::class.java.simpleName} has no parent coordinator")
        // The argument order differs from the parameter order above (strings comes before
        // phoneFormatUtils), so follow the constructor when editing.
        return RegistrationFormPresenter(
            regionProviderContract,
            registrationFormProvider,
            strings,
            phoneFormatUtils,
            router,
            spec,
            screenFactoryContract,
            authorizationProvider,
            parentCoordinator,
            registrationProviderContract,
            attributionProviderContract
        )
    }
}
