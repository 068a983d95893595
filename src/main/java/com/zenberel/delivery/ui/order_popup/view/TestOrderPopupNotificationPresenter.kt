package com.zenberel.delivery.ui.order_popup.view

import com.zenberel.delivery.ui.order_popup.OrderPopupView
import com.zenberel.delivery.ui.order_popup.SystemNotificationsManager
import my.delivery.R
import popup.OrderPopupPresenter
import popup.OrderPopupScreen
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter

class TestOrderPopupNotificationPresenter(
        private val systemWindowManager: OrderPopupView,
        private val systemNotificationsManager: SystemNotificationsManager,
        private val systemNotificationId: Int,
        private val strings: Strings
) : BasePresenter<OrderPopupScreen>(), OrderPopupPresenter {

    override fun onViewStarted() {}

    override fun onViewLayoutChanged() {
        // Needs an attached view; the overlay window is re-laid out using the screen's current
        // system view.
        systemWindowManager.updateViewLayout(view!!.getSystemView())
    }

    override fun onViewStopped() {}

    override fun onViewAttached(view: OrderPopupScreen) {
        val dialog = OrderPopupDialog(
                OrderPopupDialog.Icon.SUCCESS,
                strings.getString(R.string.notification_settings_test_overlay_title),
                strings.getString(R.string.notification_settings_test_overlay_message),
                OrderPopupDialog.DialogButton(strings.getString(R.string.ok)) { dismissPopup() },
                null,
                null
        )

        view.showPopup(dialog)
    }

    override fun onBackPressed() = dismissPopup()

    /**
     * Teardown runs in this order: subscriptions, then the overlay window, then the system
     * notification with the id given at construction. view!! requires the screen to still be
     * attached when OK or back is pressed.
     */
    private fun dismissPopup() {
        disposeSubscriptions()
        systemWindowManager.closeView(view!!.getSystemView())
        systemNotificationsManager.cancel(systemNotificationId)
    }
}
