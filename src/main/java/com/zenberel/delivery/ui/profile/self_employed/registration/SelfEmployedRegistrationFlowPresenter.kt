/*
 * Keeps the registration flow on the step the repository reports, opening the matching screen
 * through the flow's router. Each courier emission, each refresh() call and the first attach
 * re-read that step. selectedStep remembers the last step opened, so repeated reads of the same
 * step do not navigate again.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration

import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import coordinator.Refreshable
import navigation.Router
import com.github.terrakok.cicerone.Screen
import moxy.MvpView
import ru.mibetec.base.ui.base.BaseMoxyFlowPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.CourierProvider
import selfemployed.SelfEmployedRepository

class SelfEmployedRegistrationFlowPresenter(
    innerRouter: Router,
    private val selfEmployedProvider: SelfEmployedRepository,
    private val courierProvider: CourierProvider,
    private val screenFactoryContract: SelfEmployedRegistrationScreenFactory
) : BaseMoxyFlowPresenter<MvpView>(innerRouter), Refreshable {

    /**
     * Null before the first read, and again whenever the repository reports no step.
     */
    private var selectedStep: SelfEmployedRegistrationStep? = null

    override fun refresh() {
        updateStep()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        addDisposable(
            courierProvider.observeCourier()
                .observeOnUi()
                .subscribe {
                    updateStep()
                }
        )

        // Runs straight away so the first screen opens without waiting for a courier emission.
        updateStep()

        // The registration-opened and agreed flags are written only after the first step has been
        // chosen.
        selfEmployedProvider.setRegistrationOpened(true)
        selfEmployedProvider.setAgreedToSelfEmployment(true)
    }

    private fun updateStep() {
        val nextStep = selfEmployedProvider.getRegistrationStep()
        // When no step is reported, selectedStep is cleared and nothing opens. A later non-null
        // step then opens its screen even if it matches the one shown before.
        if (nextStep == null) {
            selectedStep = nextStep
            return
        }
        // Navigation happens only on a change. For example, DOCUMENTS_CHECK read twice opens its
        // screen once.
        if (selectedStep != nextStep) {
            selectedStep = nextStep
            router.openScreen(screenForStep(nextStep))
        }
    }

    private fun screenForStep(step: SelfEmployedRegistrationStep): Screen {
        // This `when` has no else branch, so a new enum value will not compile until it is mapped
        // here.
        return when (step) {
            SelfEmployedRegistrationStep.TAX_APP_REGISTRATION -> screenFactoryContract.createTaxAppRegistrationScreen()
            SelfEmployedRegistrationStep.DOCUMENTS_CHECK -> screenFactoryContract.createDocumentsCheckScreen()
            SelfEmployedRegistrationStep.GOVERNMENT_SUBSIDIES -> screenFactoryContract.createGovernmentSubsidiesScreen(
                showRegistrationSteps = true, displaySubsidiesWarning = true)
            SelfEmployedRegistrationStep.TAX_APP_PERMISSIONS -> screenFactoryContract.createTaxAppPermissionsScreen()
        }
    }
}
