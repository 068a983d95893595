/*
 * Builds the composite step presenter for a step fragment. It reads the V2 form and the step at
 * the fragment's stepIndex. It then walks up the fragment's ancestors to find the nearest one
 * whose presenter, store or view model is a RegistrationCoordinator, and passes all three to the
 * presenter.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.composite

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

class RegistrationV2CompositeStepPresenterFactory : PresenterFactory<RegistrationV2CompositeStepFragment>() {
    fun createPresenter(
        registrationStepFragment: RegistrationV2CompositeStepFragment,
        registrationFormProvider: RegistrationFormProviderContract,
        strings: Strings
    ): RegistrationV2CompositeStepPresenter {
        // Each !! throws NullPointerException if no V2 form is available or the form has no step
        // at this index.
        val registrationForm = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val registrationStep = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!.getStepAt(registrationStepFragment.stepIndex)!!

        // Find the closest parent fragment whose presenter, store or view model implements RegistrationCoordinator.
        var fragmentWalker: Fragment? = registrationStepFragment.parentFragment
        var parentCoordinator: RegistrationCoordinator? = null
        // The walk starts at the parent, not the step fragment itself. It stops at the first
        // match, so the nearest coordinator wins.
        while (parentCoordinator == null && fragmentWalker != null) {
            // A Moxy presenter is tried first, then a TEA store, then an MVVM view model. A Moxy
            // presenter that is not a coordinator falls through to the later checks on the same
            // fragment.
            val coordinator = (fragmentWalker.let {
                it as? BaseMoxyFragment<*>
            }?.presenter ?: fragmentWalker.let {
                it as? BaseMoxyDialogFlowFragment<*>
            }?.presenter) as? RegistrationCoordinator ?: fragmentWalker.let {
                it as? BaseTeaFragment<*, *>
            }?.store as? RegistrationCoordinator ?: fragmentWalker.let {
                it as? BaseMvvmFragment<*, *>
            }?.viewModel as? RegistrationCoordinator
            if (coordinator != null) {
                parentCoordinator = coordinator
            }
            fragmentWalker = fragmentWalker.parentFragment
        }

        // Throws IllegalStateException naming the fragment class when no ancestor supplies a
        // coordinator.
        parentCoordinator ?: error("Fragment ${registrationStepFragment::class.java.simpleName} has no parent coordinator")
        return RegistrationV2CompositeStepPresenter(
            registrationForm = registrationForm,
            registrationStep = registrationStep,
            coordinator = parentCoordinator,
            strings = strings
        )
    }
}
