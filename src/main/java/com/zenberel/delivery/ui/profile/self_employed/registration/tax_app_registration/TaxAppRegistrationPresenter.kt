/*
 * Drives the tax-app registration step by choosing which controls the screen shows from the
 * courier's Russian self-employed status. It also sends the registration confirmation to
 * SelfEmployedRepository. On first attach it subscribes to courier updates and renders once, and
 * it confirms at once when the status is PENDING_NOT_REGISTERED. Every subscription is registered
 * with disposeBeforeDestroy.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_registration

import my.delivery.R
import schedulers.Schedulers
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus
import selfemployed.SelfEmployedRepository

class TaxAppRegistrationPresenter(
    private val selfEmployedProvider: SelfEmployedRepository,
    private val strings: Strings,
    private val courierProvider: CourierProvider,
) : BaseMoxyPresenter<TaxAppRegistrationView>() {

    /**
     * Written on first attach and on each courier update, while updateViewState reads
     * courierProvider.courier instead of this field.
     */
    private var courier: Courier? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        courier = courierProvider.courier
        courierProvider.observeCourier()
            .observeOnUi()
            .subscribe { valueBox ->
                courier = valueBox.value
                // Re-renders on each emission, e.g. a move away from PENDING_NOT_REGISTERED hides
                // the button and shows the long wait.
                updateViewState()
            }
            .disposeBeforeDestroy()

        // Renders from the current status before any update arrives.
        updateViewState()
        // Confirmation on first attach is silent: failures are not shown to the user
        if (courierProvider.courier?.getRussianSelfEmployedStatus() == RussianSelfEmployedStatus.PENDING_NOT_REGISTERED) {
            confirmRegistration(true)
        }
    }

    // ui events

    fun onConfirmClicked() {
        confirmRegistration(false)
    }

    // business logic

    private fun confirmRegistration(silent: Boolean) {
        selfEmployedProvider
            .confirmRegistration()
            .subscribeOn(Schedulers.mainThread())
            .observeOnUi()
            .doOnSubscribe { viewState.showNextStepProgress() }
            .doAfterTerminate { viewState.hideNextStepProgress() }
            .subscribe(
                {
                    // On success the screen is redrawn from the courier's current status rather
                    // than from the response.
                    updateViewState()
                },
                {
                    if (!silent) viewState.showError(strings.getString(R.string.self_employed_registration_server_error))
                }
            )
            .disposeBeforeDestroy()
    }

    // view state

    private fun updateViewState() {
        val status = courierProvider.courier?.getRussianSelfEmployedStatus()
        // CANCELED or PENDING_NOT_REGISTERED lets the user confirm; any other status, including a
        // null courier, shows the long wait.
        when (status) {
            RussianSelfEmployedStatus.CANCELED, RussianSelfEmployedStatus.PENDING_NOT_REGISTERED -> {
                viewState.showNextStepButton()
                viewState.hideLongWait()
            }
            else -> {
                viewState.hideNextStepButton()
                viewState.showLongWait()
            }
        }
    }
}
