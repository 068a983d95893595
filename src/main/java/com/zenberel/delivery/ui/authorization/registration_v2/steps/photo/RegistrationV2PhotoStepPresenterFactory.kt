/*
 * Builds the photo step presenter from the V2 registration form, the step at the fragment's index
 * and the nearest ancestor fragment that acts as a registration coordinator. The lookup climbs the
 * parent fragment chain. At each level it checks a Moxy presenter, then a TEA store, then an MVVM
 * view model, and the first match wins. Without a form, a step or a coordinator it throws, so the
 * fragment must sit inside a coordinating parent.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.photo

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import presentation.PresenterFactory
import navigation.RegistrationCoordinator
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class RegistrationV2PhotoStepPresenterFactory : PresenterFactory<RegistrationV2PhotoStepFragment>() {

    fun createPresenter(
        registrationStepFragment: RegistrationV2PhotoStepFragment,
        registrationFormProvider: RegistrationFormProviderContract,
        strings: Strings
    ): RegistrationV2PhotoStepPresenter {

        // The form is fetched twice with the same version; each !! throws NullPointerException if
        // the provider has no V2 form or no step at the index.
        val version = RegistrationForm.Version.V2
        val form = registrationFormProvider.getRegistrationForm(version)!!
        val step = registrationFormProvider.getRegistrationForm(version)!!
            .getStepAt(registrationStepFragment.stepIndex)!!

        // Walks up the parent fragments until one holds a registration coordinator
        var parentFragment: Fragment? = registrationStepFragment.parentFragment
        var parentCoordinator: RegistrationCoordinator? = null
        // The nearest ancestor wins: at each level the break stops the climb at the first
        // coordinator found, so an outer coordinator is never reached.
        while (parentFragment != null) {
            val moxyPresenter = (parentFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (moxyPresenter is RegistrationCoordinator) {
                parentCoordinator = moxyPresenter
                break
            }
            val store = (parentFragment as? BaseTeaFragment<*, *>)?.store
            if (store is RegistrationCoordinator) {
                parentCoordinator = store
                break
            }
            val viewModel = (parentFragment as? BaseMvvmFragment<*, *>)?.viewModel
            if (viewModel is RegistrationCoordinator) {
                parentCoordinator = viewModel
                break
            }
            parentFragment = parentFragment.parentFragment
        }

        // With no coordinator anywhere in the chain, error throws IllegalStateException naming the
        // fragment class.
        val coordinator = parentCoordinator
            ?: error("Fragment ${registrationStepFragment.javaClass.simpleName} has no parent coordinator")

        val photoPresenter =
            RegistrationV2PhotoStepPresenter(
                form,
                step,
                coordinator,
                strings
            )

        return photoPresenter
    }
}
