/*
 * Builds the region-step presenter from the V2 registration form, the step at the fragment's
 * index, and a coordinator found by walking up the fragment's parent chain. createPresenter pulls
 * the form and the step from the form provider and forces both to be non-null. findCoordinator
 * then checks each ancestor fragment's presenter, store or viewModel until one of them is a
 * RegistrationCoordinator. The step fragment must already sit inside its hierarchy when this runs,
 * or the lookup throws.
 */
package com.zenberel.delivery.ui.authorization.registration_v2.steps.region

import app.abtest.AbTestProvider
import androidx.fragment.app.Fragment
import com.zenberel.delivery.model.registration.form.RegistrationFormProviderContract
import com.zenberel.delivery.model.registration.form.structure.RegistrationForm
import navigation.RegistrationCoordinator
import presentation.PresenterFactory
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyDialogFlowFragment
import ru.mibetec.base.ui.base.BaseMoxyFragment
import ru.mibetec.base.ui.base.BaseMvvmFragment
import ru.mibetec.base.ui.base.BaseTeaFragment
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.region.RegionProviderContract

class RegionStepPresenterFactory : PresenterFactory<RegistrationV2RegionStepFragment>() {

    /**
     * Throws NullPointerException through !! when no V2 form exists or the form has no step at
     * stepIndex; the step is read through a second getRegistrationForm call.
     */
    fun createPresenter(
        registrationStepFragment: RegistrationV2RegionStepFragment,
        registrationFormProvider: RegistrationFormProviderContract,
        regionProvider: RegionProviderContract,
        appConfigProvider: AppConfigSource,
        country: Country,
        abTestingProvider: AbTestProvider,
        strings: Strings,
    ): RegistrationV2RegionStepPresenter {
        // Get registration form
        val registrationForm = registrationFormProvider.getRegistrationForm(RegistrationForm.Version.V2)!!

        // Get registration step
        val registrationStep = registrationFormProvider
            .getRegistrationForm(RegistrationForm.Version.V2)!!
            .getStepAt(registrationStepFragment.stepIndex)!!

        // The search starts at the parent, so the step fragment's own presenter is never
        // considered as the coordinator.
        val registrationCoordinator = registrationStepFragment.parentFragment.findCoordinator(registrationStepFragment)

        return RegistrationV2RegionStepPresenter(
            registrationForm = registrationForm,
            registrationStep = registrationStep,
            regionProvider = regionProvider,
            appConfigProvider = appConfigProvider,
            country = country,
            abTestingProvider = abTestingProvider,
            coordinator = registrationCoordinator,
            strings = strings,
        )
    }

    /**
     * tailrec turns the recursion into a loop, so deep fragment nesting does not grow the stack;
     * the nullable receiver lets the top of the hierarchy end the search.
     */
    private tailrec fun Fragment?.findCoordinator(
        registrationStepFragment: RegistrationV2RegionStepFragment
    ): RegistrationCoordinator {
        if (this == null) {
            // Reaching a null parent means no ancestor held a coordinator, so this throws
            // IllegalStateException naming the step fragment's class.
            error("Fragment ${registrationStepFragment.javaClass.simpleName} has no parent coordinator")
        }

        // Each base fragment type exposes its logic holder under a different property; any other
        // fragment type yields null and is only passed through.
        val coordinator = when (this) {
            is BaseMoxyFragment<*> -> presenter
            is BaseMoxyDialogFlowFragment<*> -> presenter
            is BaseTeaFragment<*, *> -> store
            is BaseMvvmFragment<*, *> -> viewModel
            else -> null
        }
        if (coordinator is RegistrationCoordinator) {
            return coordinator
        } else {
            // For example, with step inside flow inside host, a flow presenter that is not a
            // coordinator sends the search on to host.
            return parentFragment.findCoordinator(registrationStepFragment)
        }
    }
}
