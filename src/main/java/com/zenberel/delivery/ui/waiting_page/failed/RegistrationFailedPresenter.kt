/*
 * Presenter for the failed-registration page. confirmLogout only asks the view to show the dialog,
 * and logout signs the courier out as a manual logout before asking the view to restart.
 */
package com.zenberel.delivery.ui.waiting_page.failed

import ru.mibetec.base.ui.base.BaseMoxyPresenter
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.courier.local.models.LogoutReason

class RegistrationFailedPresenter(
    private val courierProvider: CourierProvider
) : BaseMoxyPresenter<RegistrationFailedView>() {

    fun confirmLogout() {
        viewState.showLogoutDialog()
    }

    fun logout() {
        courierProvider.logout(LogoutReason.MANUAL_LOGOUT)
        viewState.restartApp()
    }
}
