/*
 * Declares the Moxy commands the presenter sends to the settings screen. The interface default is
 * AddToEndSingle, which keeps the latest call of each command and replays it when a view
 * reattaches. Commands marked OneExecution run once and are not replayed, so navigation,
 * notifications, popups and errors do not repeat after a configuration change.
 */
package com.zenberel.delivery.ui.notification_settings

import android.content.Intent
import orderpopup.OrderPopupMvpPresenter
import com.zenberel.delivery.notifications.display.AppNotificationChannel
import com.zenberel.delivery.ui.notification_settings.items.menu.MenuItem
import com.zenberel.delivery.ui.order_popup.OrderPopupWindowManager
import com.zenberel.delivery.ui.order_popup.SystemNotificationsManager
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.mibetec.base.model.country.Language

@AddToEndSingle
interface NotificationSettingsView : MvpView {
    fun setTitle(title: String)

    fun showMenuItems(menuItems: List<MenuItem>)

    @OneExecution
    fun showDisplayOverOtherAppsSettings()

    @OneExecution
    fun openAutostartSettings(intents: List<Intent>)

    @OneExecution
    fun showEnableSoundSettings()

    @OneExecution
    fun openNotificationChannelSettings(appNotificationChannel: AppNotificationChannel)

    @OneExecution
    fun showTestNotificationMessage(
        systemNotificationsManager: SystemNotificationsManager,
        title: String,
        text: String
    )

    @OneExecution
    fun cancelTestNotification(systemNotificationsManager: SystemNotificationsManager)

    /**
     * This has no OneExecution marker, so the most recent channel is replayed to a reattached
     * view.
     */
    fun showTestNotificationChannel(appNotificationChannel: AppNotificationChannel)

    @OneExecution
    fun showTestOrderPopupWindow(
        orderPopupView: OrderPopupWindowManager,
        language: Language,
        orderPopupPresenter: OrderPopupMvpPresenter
    )

    @OneExecution
    fun showErrorMessage(message: String)
}
