/*
 * Builds a NumberPresenter for a NumberFragment. The fragment itself supplies the form version and
 * root-navigation flag, and the coordinator comes from the nearest ancestor fragment that holds
 * one. Each ancestor is checked in turn for a Moxy presenter, a TEA store and then an MVVM
 * viewModel, and the first that is a RegistrationCoordinator is used. The search stops at the
 * root, and creation fails if nothing matched.
 */
package com.zenberel.delivery.ui.authorization.number

import esia.FakeEsiaInteractor
import cache.di.MarketingSettingsProvider
import com.zenberel.delivery.model.registration.RegistrationApi
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigSource
import welcome.WelcomeCoordinator as RegistrationCoordinator
import phoneformat.PhoneFormatProvider

class NumberPresenterFactory : PresenterFactory<NumberFragment>() {

    fun createPresenter(
        fragment: NumberFragment,
        appConfigProvider: AppConfigSource,
        phoneFormatProvider: PhoneFormatProvider,
        registrationFormProvider: RegistrationFormProviderContract,
        registrationProvider: RegistrationApi,
        marketingSettingsProvider: MarketingSettingsProvider,
        fakeEsiaProvider: FakeEsiaInteractor,
        strings: Strings
    ): NumberPresenter {

        // Walks up the fragment hierarchy until a parent exposes a registration coordinator
        var parent = fragment.parentFragment
        var parentCoordinator: RegistrationCoordinator? = null
        while (parent != null) {
            // A Moxy fragment's presenter is tried before a dialog-flow fragment's; a parent of
            // neither type yields null and falls through to the next checks.
            val moxyCoordinator = (parent as? BaseMoxyFragment<*>)?.presenter
                ?: (parent as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (moxyCoordinator is RegistrationCoordinator) {
                parentCoordinator = moxyCoordinator
                break
            }
            // The TEA store is checked only when no Moxy presenter matched on this parent.
            val teaCoordinator = (parent as? BaseTeaFragment<*, *>)?.store
            if (teaCoordinator is RegistrationCoordinator) {
                parentCoordinator = teaCoordinator
                break
            }
            val mvvmCoordinator = (parent as? BaseMvvmFragment<*, *>)?.viewModel
            if (mvvmCoordinator is RegistrationCoordinator) {
                parentCoordinator = mvvmCoordinator
                break
            }
            // The loop moves to the next ancestor and ends when parentFragment becomes null at the
            // top of the hierarchy.
            parent = parent.parentFragment
        }

        // With no coordinator found, the IllegalStateException names the fragment's class.
        val coordinator = parentCoordinator
            ?: throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")

        // phoneFormatUtils is read from the provider once, when the presenter is created.
        return NumberPresenter(
            coordinator,
            appConfigProvider,
            phoneFormatProvider.phoneFormatUtils,
            registrationFormProvider,
            registrationProvider,
            fragment.formVersion,
            marketingSettingsProvider,
            fakeEsiaProvider,
            strings,
            fragment.isRootNavigationAllowed
        )
    }
}
