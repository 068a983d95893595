/*
 * Builds the authorization flow presenter. Its router comes from the fragment's own inner
 * Cicerone, and its AuthorizationCoordinator comes from the nearest ancestor fragment that exposes
 * one. Ancestors are checked one at a time and the search stops at the first match, so a closer
 * coordinator wins over one higher up.
 */
package com.zenberel.delivery.ui.authorization

import app.abtest.AbTestProvider
import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import presentation.PresenterFactory
import otp.OneTimePasswordProvider
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigSource

class AuthorizationFlowPresenterFactory : PresenterFactory<AuthorizationFlowFragment>() {

    fun createPresenter(
        fragment: AuthorizationFlowFragment,
        registrationFormProvider: RegistrationFormProviderContract,
        abTestingProvider: AbTestProvider,
        globalPushHandlerContract: GlobalPushHandlerContract,
        oneTimePasswordProvider: OneTimePasswordProvider,
        screenFactoryContract: AuthorizationScreenFactory,
        appConfigProvider: AppConfigSource
    ): AuthorizationFlowPresenter {
        // Uses the fragment's own inner router, not a parent's.
        val innerRouter = fragment.innerCicerone.router

        // Walk up the parent fragments until one of them provides an AuthorizationCoordinator
        var parentFragment: Fragment? = fragment.parentFragment
        var found: AuthorizationCoordinator? = null
        while (parentFragment != null) {
            // as? binds tighter than ?:, so a presenter that isn't a coordinator becomes null and
            // the next source is tried. For each parent the order is Moxy presenter, dialog-flow
            // presenter, TEA store, then MVVM viewModel.
            found = ((parentFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter) as? AuthorizationCoordinator
                ?: (parentFragment as? BaseTeaFragment<*, *>)?.store as? AuthorizationCoordinator
                ?: (parentFragment as? BaseMvvmFragment<*, *>)?.viewModel as? AuthorizationCoordinator
            if (found != null) break
            parentFragment = parentFragment.parentFragment
        }

        // Throws when no ancestor matches, including when the fragment has no parent at all.
        val authorizationCoordinator = found
            ?: throw IllegalStateException("Fragment ${fragment::class.java.simpleName} has no parent coordinator")

        return AuthorizationFlowPresenter(
            innerRouter,
            authorizationCoordinator,
            registrationFormProvider,
            abTestingProvider,
            globalPushHandlerContract,
            oneTimePasswordProvider,
            screenFactoryContract,
            appConfigProvider,
            fragment.isRootNavigationAllowed
        )
    }
}
