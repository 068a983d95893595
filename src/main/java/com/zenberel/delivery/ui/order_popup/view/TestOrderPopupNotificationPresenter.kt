/*
 * Presents a test overlay popup with a success icon, a fixed title and message, and one OK button.
 * The dialog is built and shown as soon as a view attaches. The OK button and a back press both
 * run the same dismissal, which tears down the system window and its notification.
 */
package com.zenberel.delivery.ui.order_popup.view

import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager
import com.zenberel.delivery.ui.order_popup.SystemNotificationsManager
import my.delivery.R
import orderpopup.OrderPopupMvpPresenter
import orderpopup.OrderPopupMvpView
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.base.BasePresenter

class TestOrderPopupNotificationPresenter(
        private val systemWindowManager: OrderPopupWindowManager,
        private val systemNotificationsManager: SystemNotificationsManager,
        private val systemNotificationId: Int,
        private val strings: Strings
) : BasePresenter<OrderPopupMvpView>(), OrderPopupMvpPresenter {

    fun onViewStarted() {}

    override fun updateLayout() {
        // Requires an attached view; with none, the !! throws.
        systemWindowManager.updateViewLayout(view!!.systemView)
    }

    fun onViewStopped() {}

    override fun onViewAttached(view: OrderPopupMvpView) {
        val dialog = OrderPopupDialog(
                OrderPopupDialog.Icon.SUCCESS,
                strings.getString(R.string.notification_settings_test_overlay_title),
                strings.getString(R.string.notification_settings_test_overlay_message),
                OrderPopupDialog.Button(strings.getString(R.string.ok)) { dismissPopup() },
                null,
                null
        )

        view.showDialog(dialog)
    }

    override fun onBackPressed() = dismissPopup()

    private fun dismissPopup() {
        // Cancels subscriptions, closes the window, then dismisses the notification by the id
        // given at construction; the view must still be attached here because of the !!.
        cancelSubscriptions()
        systemWindowManager.closeView(view!!.systemView)
        systemNotificationsManager.dismiss(systemNotificationId)
    }
}
