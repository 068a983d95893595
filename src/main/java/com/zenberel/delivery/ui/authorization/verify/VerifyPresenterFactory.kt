/*
 * Builds a VerifyPresenter for a VerifyFragment from three sources: a phone coordinator found
 * among the fragment's ancestors, the injected services, and the arguments the fragment holds. At
 * each ancestor it checks the Moxy presenter first, then the TEA store, then the MVVM view model,
 * and it stops at the first one that implements the coordinator type. If no ancestor has one,
 * creation throws, so the fragment must sit under a coordinating parent before create is called.
 */
package com.zenberel.delivery.ui.authorization.verify

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.registration.RegistrationApi
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import welcome.PhoneCoordinator as Coordinator
import otp.OneTimePasswordProvider
import phoneformat.PhoneFormatProvider
import presentation.PresenterFactory
import ru.mibetec.base.formatter.date.DateFormatter
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigSource
import time.Clock

class VerifyPresenterFactory : PresenterFactory<VerifyFragment>() {
    fun create(
        appConfigProvider: AppConfigSource,
        clock: Clock,
        fragment: VerifyFragment,
        registrationFormProvider: RegistrationFormProviderContract,
        registrationProvider: RegistrationApi,
        strings: Strings,
        dateFormatter: DateFormatter,
        phoneFormatProvider: PhoneFormatProvider,
        oneTimePasswordProvider: OneTimePasswordProvider
    ): VerifyPresenter {
        // Walk up the parent fragments until one of them exposes a coordinator
        var coordinator: Coordinator? = null
        // The search starts at the direct parent, so a coordinator on VerifyFragment's own
        // presenter is never found.
        var parentFragment: Fragment? = fragment.parentFragment
        while (parentFragment != null) {
            // The dialog flow fragment's presenter is tried only when the BaseMoxyFragment cast
            // yields null.
            val moxyPresenter = (parentFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (moxyPresenter is Coordinator) {
                coordinator = moxyPresenter
                break
            }
            val teaPresenter = (parentFragment as? BaseTeaFragment<*, *>)?.store
            if (teaPresenter is Coordinator) {
                coordinator = teaPresenter
                break
            }
            val mvvmPresenter = (parentFragment as? BaseMvvmFragment<*, *>)?.viewModel
            if (mvvmPresenter is Coordinator) {
                coordinator = mvvmPresenter
                break
            }
            // Nothing matched at this level, so move one step up; the loop ends past the root,
            // where parentFragment is null.
            parentFragment = parentFragment.parentFragment
        }

        if (coordinator == null) {
            throw IllegalStateException("Fragment ${fragment.javaClass.simpleName} has no parent coordinator")
        }

        // Throws NullPointerException when the app config has no server config yet, because of the
        // !! on serverConfig.
        return VerifyPresenter(
            coordinator,
            clock,
            fragment.phoneNumber,
            fragment.isCodeAlreadySent,
            registrationFormProvider,
            registrationProvider,
            fragment.formVersion,
            strings,
            dateFormatter,
            appConfigProvider.serverConfig!!.verificationSmsResendDuration,
            phoneFormatProvider.phoneFormatUtils,
            fragment.getVerificationSpec(),
            oneTimePasswordProvider
        )
    }
}
