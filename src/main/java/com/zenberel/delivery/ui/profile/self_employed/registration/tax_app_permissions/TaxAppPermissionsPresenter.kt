/*
 * Drives the permission step from the courier's self-employed status.
 * PENDING_PERMISSIONS_APPROVEMENT shows the confirm button. Any other status, including a null
 * courier, shows the long-wait block instead. If the status is already pending on first attach,
 * permissions are confirmed silently at once, while a user click confirms and reports failures.
 */
package com.zenberel.delivery.ui.profile.self_employed.registration.tax_app_permissions

import selfemployed.SelfEmployedRepository
import my.delivery.R
import schedulers.Schedulers
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.Courier
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus

class TaxAppPermissionsPresenter(
    private val selfEmployedProvider: SelfEmployedRepository,
    private val strings: Strings,
    private val courierProvider: CourierProvider,
) : BaseMoxyPresenter<TaxAppPermissionsView>() {

    /**
     * Stays null until onFirstViewAttach runs. A null courier counts as not pending.
     */
    private var courierModel: Courier? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The courier is read here and kept current by the observer; refreshStatus works from this cached value.
        courierModel = courierProvider.getCourier()

        courierProvider
            .observeCourier()
            .observeOnUi()
            .subscribe {
                courierModel = it.value
                refreshStatus()
            }
            .disposeOnDestroy()

        refreshStatus()
        // The automatic confirm is silent, so if it fails no dialog appears and the user can still
        // press the button.
        if (courierModel?.selfEmployedStatus == RussianSelfEmployedStatus.PENDING_PERMISSIONS_APPROVEMENT) {
            confirmPermission(true)
        }
    }

    private fun refreshStatus() {
        val status = courierModel?.selfEmployedStatus
        // For example, a null status hides the button and shows the extended wait.
        when (status) {
            RussianSelfEmployedStatus.PENDING_PERMISSIONS_APPROVEMENT -> {
                viewState.showNextButton()
                viewState.hideExtendedWait()
            }
            else -> {
                viewState.hideNextButton()
                viewState.showExtendedWait()
            }
        }
    }

    private fun confirmPermission(silent: Boolean) {
        selfEmployedProvider
            .confirmPermissions()
            .observeOn(Schedulers.ui())
            .doOnSubscribe { viewState.showNextProgress() }
            .doFinally { viewState.hideNextProgress() }
            .subscribe(
                { refreshStatus() },
                {
                    if (!silent) {
                        viewState.showError(strings.getString(R.string.self_employed_registration_server_error))
                    }
                }
            )
            .disposeBeforeDestroy()
    }

    fun onConfirmClicked() {
        confirmPermission(false)
    }
}
