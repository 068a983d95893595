/*
 * Drives the post-registration screen. On first attach it subscribes to the subsidy list to toggle
 * the warning, logs registration analytics when the registration is opened, and hands the
 * courier's bank details to the view. Cancelling takes two steps: onStopRequested asks for
 * confirmation, and onStopBeingSelfEmployedConfirmed sends cancelRegistration with progress and
 * error handling.
 */
package com.zenberel.delivery.ui.profile.self_employed.complete

import com.zenberel.delivery.model.self_employed.SelfEmployedRegistrationStep
import my.delivery.R
import navigation.FlowViewCallbacks as Coordinator
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.SelfEmployedRegistrationCompleted
import ru.mibetec.model.courier.CourierProvider
import selfemployed.SelfEmployedRepository
import subsidies.SubsidiesRepository

class SelfEmploymentCompletePresenter(
    private val coordinator: Coordinator,
    private val selfEmployedProvider: SelfEmployedRepository,
    private val subsidiesProvider: SubsidiesRepository,
    private val strings: Strings,
    private val courierProvider: CourierProvider
) : BaseMoxyPresenter<SelfEmploymentCompleteView>() {

    fun onStopLinkClicked() {
        coordinator.onOpenFlow()
    }

    fun onStopRequested() {
        viewState.showStopBeingSelfEmployedConfirmation()
    }

    fun onStopBeingSelfEmployedConfirmed() {
        // The progress dialog opens on subscribe through hideStopProgress and closes in doFinally
        // through showStopProgress, so it closes after success, error or disposal.
        val stopProgress =
            selfEmployedProvider
                .cancelRegistration()
                .observeOnUi()
                .doOnSubscribe {
                    viewState.hideStopProgress()
                }.doFinally {
                    viewState.showStopProgress()
                }
        val disposable =
            stopProgress.subscribe(
                {},
                { _ -> viewState.showError(strings.getString(R.string.self_employed_registration_server_error)) },
            )
        disposable.disposeBeforeDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        val state =
            subsidiesProvider
                .subsidyList
                .observeState()
                .observeOnUi()
                .subscribe {
                    val state = it.payload
                    // The payload may be null. Only active subsidies count, so a null list, or one
                    // with none active, hides the warning.
                    val subsidies = state?.filter { it.isActive }

                    // The warning also needs isCashlessOrdersUnchanged to be true; two active
                    // subsidies with a false result still hide it.
                    if (!subsidies.isNullOrEmpty() && selfEmployedProvider.isCashlessOrdersUnchanged()) {
                        viewState.displayGovernmentSubsidiesWarning(subsidies.map { it.title })
                    } else {
                        viewState.hideSubsidiesWarning()
                    }
                }
        state.disposeBeforeDestroy()

        if (selfEmployedProvider.isRegistrationOpened()) {
            // Every registration step is tracked as opened with true before the completion event
            // is logged.
            SelfEmployedRegistrationStep.values().forEach {
                it.trackStepOpened(true)
            }
            Analytics.logEvent(SelfEmployedRegistrationCompleted)
        }

        // A null courier or a null field becomes an empty string, so the view always gets two
        // strings.
        viewState.showInfoDialog(
            bic = courierProvider.getCourier()?.bankBik.orEmpty(),
            account = courierProvider.getCourier()?.accountNumber.orEmpty()
        )
    }
}
