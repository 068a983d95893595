/*
 * Builds the file-step presenter from three sources: the V2 registration form, its step at the
 * fragment's stepIndex, and a coordinator found among the fragment's ancestors. The nearest
 * matching ancestor wins. Within one ancestor, a Moxy presenter is tried first, then a TEA store,
 * then an MVVM view model.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.file

import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import navigation.RegistrationCoordinator
import presentation.PresenterFactory
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment

class RegistrationV2FileStepPresenterFactory :
    PresenterFactory<RegistrationV2FileStepFragment>() {

    fun createPresenter(
        registrationStepFragment: RegistrationV2FileStepFragment,
        registrationFormProvider: RegistrationFormProviderContract,
        strings: Strings
    ): RegistrationV2FileStepPresenter {
        // Both lookups throw if the provider has no V2 form, and the step lookup also throws when
        // getStepAt returns null for the index.
        val registrationForm = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!
        val registrationStep = registrationFormProvider
            .getRegistrationForm(RegistrationForm.Version.V2)!!
            .getStepAt(registrationStepFragment.stepIndex)!!

        // Walk up the parent fragments until one exposes a presenter, store or view model acting as the coordinator
        var parentFragment: Fragment? = registrationStepFragment.parentFragment
        var foundCoordinator: RegistrationCoordinator? = null
        while (parentFragment != null) {
            // The Moxy fragment cast is tried first; a dialog-flow fragment's presenter is used
            // only when that cast yields null.
            val presenter = (parentFragment as? BaseMoxyFragment<*>)?.presenter
                ?: (parentFragment as? BaseMoxyDialogFlowFragment<*>)?.presenter
            if (presenter is RegistrationCoordinator) {
                foundCoordinator = presenter
                break
            }
            val store = (parentFragment as? BaseTeaFragment<*, *>)?.store
            if (store is RegistrationCoordinator) {
                foundCoordinator = store
                break
            }
            val viewModel = (parentFragment as? BaseMvvmFragment<*, *>)?.viewModel
            if (viewModel is RegistrationCoordinator) {
                foundCoordinator = viewModel
                break
            }
            // Moves one level up; a top-level fragment has a null parentFragment, which ends the
            // loop.
            parentFragment = parentFragment.parentFragment
        }
        // Reaching the root without a match fails with an IllegalStateException naming the step
        // fragment's class.
        val coordinator = foundCoordinator
            ?: error("Fragment ${registrationStepFragment::class.java.simpleName} has no parent coordinator")
        return RegistrationV2FileStepPresenter(
            registrationForm,
            registrationStep,
            coordinator,
            strings
        )
    }
}
