/*
 * Builds the flow presenter for RegistrationV2FlowFragment from injected dependencies plus three
 * values taken from the fragment itself: its inner Cicerone router, its verification spec and a
 * coordinator found among its ancestors. The coordinator search climbs the parent fragments one by
 * one and asks each for the object that backs it. It stops at the first one that implements
 * RegistrationCoordinator.
 */
package com.zenberel.delivery.ui.authorization.registration_v2

import androidx.fragment.app.Fragment
import navigation.Router
import com.zenberel.delivery.model.AuthorizationProvider
import com.zenberel.delivery.model.registration.RegistrationApi
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import phoneformat.PhoneFormatProvider
import com.zenberel.delivery.ui.authorization.registration.RegistrationCoordinator
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.attribution.AttributionTracker

@Suppress("TooManyFunctions", "LongParameterList")
class RegistrationV2PresenterProvider : PresenterFactory<RegistrationV2FlowFragment>() {
    fun providePresenter(
        fragment: RegistrationV2FlowFragment,
        registrationFormProvider: RegistrationFormProviderContract,
        router: Router,
        screenFactoryContract: RegistrationRouter,
        phoneFormatProvider: PhoneFormatProvider,
        strings: Strings,
        registrationProviderContract: RegistrationApi,
        attributionProviderContract: AttributionTracker,
        authorizationProvider: AuthorizationProvider
    ) = RegistrationV2FlowPresenter(
        fragment.innerCicerone.router,
        registrationFormProvider,
        authorizationProvider,
        phoneFormatProvider.phoneFormatUtils,
        router,
        fragment.getVerificationSpec(),
        screenFactoryContract,
        strings,
        fetchCoordinator(fragment),
        registrationProviderContract,
        attributionProviderContract
    )

    /**
     * The search starts at the direct parent, not at the fragment itself. A Moxy or dialog flow
     * fragment is checked through its presenter, a TEA fragment through its store and an MVVM
     * fragment through its view model; any other parent is skipped.
     */
    private fun fetchCoordinator(fragment: RegistrationV2FlowFragment): RegistrationCoordinator {
        var parent: Fragment? = fragment.parentFragment
        while (parent != null) {
            val coordinator =
                when {
                    parent is BaseMoxyFragment<*> -> parent.presenter as? RegistrationCoordinator
                    parent is BaseMoxyDialogFlowFragment<*> -> parent.presenter as? RegistrationCoordinator
                    parent is BaseTeaFragment<*, *> -> parent.store as? RegistrationCoordinator
                    parent is BaseMvvmFragment<*, *> -> parent.viewModel as? RegistrationCoordinator
                    else -> null
                }
            if (coordinator != null) {
                return coordinator
            }
            parent = parent.parentFragment
        }
        // This line is reached only when no ancestor yields a coordinator. It throws
        // IllegalStateException, so the presenter cannot be built outside such a parent.
        error("Fragment ${fragment::class.java.simpleName} has no parent coordinator")
    }
}
