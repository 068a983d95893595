/*
 * Builds NotificationSettingsPresenter, taking shared services as parameters and creating the
 * platform-bound ones itself. It reads the running SDK level and MIUI detection and passes them in
 * as plain values, so the presenter never queries Build directly. It also creates a fresh
 * notification controller, popup window view and overlay permission checker for each presenter.
 */
package com.zenberel.delivery.ui.notification_settings

import android.os.Build
import time.Clock
import com.zenberel.delivery.ui.order_popup.OrderPopupNotificationController
import com.zenberel.delivery.ui.order_popup.WindowOrderPopupView
import autostart.AutostartHelper
import presentation.PresenterFactory
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.utils.MiUiDetector
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import connectivity.ConnectivityChecker

class NotificationSettingsPresenterFactory : PresenterFactory<NotificationSettingsFragment>() {
    fun createPresenter(
        fragment: NotificationSettingsFragment,
        courierProvider: CourierProvider,
        appConfigProvider: AppConfigSource,
        countryProvider: CountryProvider,
        autostartProvider: AutostartHelper,
        strings: Strings,
        clock: Clock
    ) = NotificationSettingsPresenter(
        courierProvider = courierProvider,
        appConfigProvider = appConfigProvider,
        countryProvider = countryProvider,
        autostartProvider = autostartProvider,
        systemNotificationsManager = OrderPopupNotificationController(appConfigProvider, clock, courierProvider),
        systemWindowManager = WindowOrderPopupView(),
        overlayPermission = ConnectivityChecker(fragment.requireContext()),
        currentAndroidVersion = Build.VERSION.SDK_INT,
        isMiUiDevice = MiUiDetector.isMiUi,
        strings = strings
    )
}
