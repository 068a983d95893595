/*
 * Assembles an OrderPopupHandler from injected dependencies and supplies the one piece the caller
 * does not pass, a new WindowOrderPopupView as the handler's window manager. The notifications
 * manager is built separately, as an OrderPopupNotificationController, and handed to the handler.
 * The handler then gives that same instance to every presenter it creates.
 */
package com.zenberel.delivery.ui.order_popup

import time.Clock
import colors.ColorProvider
import com.zenberel.delivery.model.order_popup.OrderPopupSource
import currency.CurrencyFormatProvider
import devicestate.DeviceStateLogProvider
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.translations.Translations
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider
import templates.ApiTemplateFormatter

/**
 * Holds no state, so each call returns independent objects.
 */
class OrderPopupHandlerFactory {
    /**
     * Each call creates a fresh handler and a fresh WindowOrderPopupView.
     * translationsProviderContract is passed through as the handler's translations, and
     * systemNotificationsManager is used unchanged by both the handler and its presenters.
     */
    fun createOrderPopupHandler(
        appConfigProvider: AppConfigSource,
        currencyFormatProvider: CurrencyFormatProvider,
        deviceStateLogProviderContract: DeviceStateLogProvider,
        orderPopupProvider: OrderPopupSource,
        language: Language,
        systemNotificationsManager: SystemNotificationsManager,
        translationsProviderContract: Translations,
        clock: Clock,
        apiTemplateFormatter: ApiTemplateFormatter,
        colors: ColorProvider,
        courierProvider: CourierProvider,
        locationTrackingProvider: LocationTrackingProvider,
    ): OrderPopupHandler = OrderPopupHandler(
        appConfigProvider = appConfigProvider,
        currencyFormatProvider = currencyFormatProvider,
        deviceStateLogProviderContract = deviceStateLogProviderContract,
        orderPopupProvider = orderPopupProvider,
        language = language,
        systemNotificationsManager = systemNotificationsManager,
        systemWindowManager = WindowOrderPopupView(),
        translations = translationsProviderContract,
        clock = clock,
        apiTemplateFormatter = apiTemplateFormatter,
        colors = colors,
        courierProvider = courierProvider,
        locationTrackingProvider = locationTrackingProvider,
    )

    /**
     * Returns an OrderPopupNotificationController.
     */
    fun createSystemNotificationsManager(
        courierProvider: CourierProvider,
        appConfigProvider: AppConfigSource,
        clock: Clock): SystemNotificationsManager = OrderPopupNotificationController(
        appConfigProvider,
        clock,
        courierProvider
    )
}
