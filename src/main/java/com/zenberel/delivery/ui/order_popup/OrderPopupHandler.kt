/*
 * Handles an order popup push: it builds the popup from the push extras, drops it at once if it is
 * already too close to its deadline, and otherwise holds a partial wake lock while it requests a
 * location fix and loads the order item with retries. The popup's expiry is checked again after
 * loading, because loading can eat the remaining time. Showing a popup first posts a system
 * notification, then adds an overlay view with its presenter when online, or starts an activity
 * from the foreground activity when offline. The result goes back to the popup source as a show or
 * dismiss call, retried with backoff, followed by an analytics event.
 */
package com.zenberel.delivery.ui.order_popup

import android.content.Context
import android.content.res.Configuration
import android.os.PowerManager
import androidx.appcompat.view.ContextThemeWrapper
import time.Clock
import colors.ColorProvider
import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPopup
import com.zenberel.delivery.model.order_popup.OrderPopupSource
import com.zenberel.delivery.model.order_popup.local.OrderPopup
import com.zenberel.delivery.model.urgent_popup.local.UrgentOrderPopup
import com.zenberel.delivery.notifications.display.NotificationDisplayer
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.ui.order_popup.view.OrderPopupActivity
import com.zenberel.delivery.ui.order_popup.view.OrderPopupPresenter
import com.zenberel.delivery.ui.order_popup.view.OrderPopupView
import ru.mibetec.base.utils.InternetConnection
import currency.CurrencyFormatProvider
import devicestate.DeviceStateLogProvider
import io.reactivex.Single
import app.ui.BaseActivity
import my.delivery.R
import org.joda.time.DateTime
import org.joda.time.Duration
import schedulers.Schedulers
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.resource.strings.AndroidStringsFactory
import ru.mibetec.base.translations.Translations
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.base.utils.noUnsubscribe
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderPopupDialogDisplayed
import ru.mibetec.model.analytics.events.OrderPopupLoadingTimeout
import ru.mibetec.model.analytics.events.OrderPopupPushReceived
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.shared.order_list.OrderListItem
import ru.mibetec.model.shared.order_list.OrderListItemType
import templates.ApiTemplateFormatter
import java.util.concurrent.TimeUnit

/**
 * Обрабатывает пуши с попапами о заказах: отклоняет устаревшие попапы, загружает заказ
 * и показывает попап поверх других окон либо через [OrderPopupActivity].
 */
class OrderPopupHandler(
    private val appConfigProvider: AppConfigSource,
    private val currencyFormatProvider: CurrencyFormatProvider,
    private val deviceStateLogProviderContract: DeviceStateLogProvider,
    private val orderPopupProvider: OrderPopupSource,
    private val language: Language,
    private val systemNotificationsManager: SystemNotificationsManager,
    private val systemWindowManager: OrderPopupWindowManager,
    private val translations: Translations,
    private val clock: Clock,
    private val apiTemplateFormatter: ApiTemplateFormatter,
    private val colors: ColorProvider,
    private val courierProvider: CourierProvider,
    private val locationTrackingProvider: LocationTrackingProvider
) {

    /**
     * The wake lock timeout is the popup's remaining lifetime plus this buffer, so the lock lasts
     * three seconds past the popup's own deadline.
     */
    companion object {
        // Запас к времени удержания wake lock
        private const val BUFFER_TIME_MILLIS = 3000L
    }

    /**
     * An urgent popup is expired when its whole seconds left until finishDateTime are at or below
     * the configured popup timeout. For example, 25 s left against a 30 s timeout is expired and
     * 40 s left is not. A deadline already passed gives negative seconds, so it is expired too. An
     * on-demand popup is expired only once now is after displayUntil. Any other subtype throws.
     */
    private fun isExpired(orderPopup: OrderPopup): Boolean {
        val expired = when(orderPopup) {
            is UrgentOrderPopup -> {
                Duration(clock.now(), orderPopup.finishDateTime).standardSeconds <=
                        appConfigProvider.clientConfig.orderPopupTimeout.seconds
            }

            is OnDemandPopup -> clock.now().isAfter(orderPopup.displayUntil)

            else -> error("Unknown popup $orderPopup")
        }

        return expired
    }

    /**
     * The item id goes into the order slot or the batch slot by orderListItemType, and the other
     * slot is null. Device state is read for the popup's start time. Three times are logged: popup
     * start, push receipt and the moment of reporting.
     */
    private fun reportPopupEvent(
        popup: OrderPopup,
        pushReceivedTime: DateTime,
        receivedSuccesfully: Boolean
    ) {
        val deviceState = deviceStateLogProviderContract.getDeviceState(popup.startDateTime)
        Analytics.logEvent(
            OrderPopupPushReceived(
                popup.popupId,
                if (popup.orderListItemType == OrderListItemType.ORDER) popup.orderListItemId else null,
                if (popup.orderListItemType == OrderListItemType.BATCH) popup.orderListItemId else null,
                receivedSuccesfully,
                popup.startDateTime,
                pushReceivedTime,
                clock.now(),
                deviceState.levels.signalLevel,
                deviceState.connection.signalSource,
                deviceState.levels.batteryLevel,
                deviceState.dateTime
            )
        )
    }

    /**
     * Reports the popup as shown to the source, retrying with exponential backoff. onErrorComplete
     * turns a final failure into completion, so no error handler is reached. The analytics event
     * is sent with success true.
     */
    private fun markReceived(orderPopup: OrderPopup, receivedDateTime: DateTime) {
        orderPopupProvider.show(orderPopup)
            .retryWhen(ExponentialBackoff())
            .onErrorComplete()
            .subscribe {
                reportPopupEvent(orderPopup, receivedDateTime, receivedSuccesfully = true)
            }
            .noUnsubscribe()
    }

    /**
     * Mirror of markReceived: it dismisses the popup at the source with the same retry and error
     * handling, then reports success false.
     */
    private fun markNotReceived(orderPopup: OrderPopup, receivedDateTime: DateTime) {
        orderPopupProvider.dismiss(orderPopup)
            .retryWhen(ExponentialBackoff())
            .onErrorComplete()
            .subscribe {
                reportPopupEvent(orderPopup, receivedDateTime, receivedSuccesfully = false)
            }
            .noUnsubscribe()
    }


    /**
     * Контекст с темой приложения и локалью выбранного в приложении языка.
     */
    private fun createThemedContext(context: Context): Context {
        val themedContext = ContextThemeWrapper(context, R.style.AppTheme)
        // Copying the current configuration keeps every other setting and leaves the context's own
        // resources untouched when the locale is overridden.
        val newConfig = Configuration(context.resources.configuration)
        newConfig.setLocale(language.systemLocale)
        themedContext.applyOverrideConfiguration(newConfig)
        return themedContext
    }

    /**
     * The same requestCode goes to the notification and to the presenter or activity, which ties
     * the on-screen popup to the notification already posted. Offline with no foreground activity,
     * only the notification is shown.
     */
    fun showPopup(context: Context, orderPopup: OrderPopup, orderListItem: OrderListItem) {
        // сначала нужно отобразить "системное" оповещение
        val requestCode = NotificationDisplayer.nextRequestCode()
        systemNotificationsManager.show(context, orderPopup, requestCode, orderListItem)

        if (InternetConnection.isConnected()) {
            // The view uses the themed context for the app theme and chosen language. The
            // presenter's strings come from the plain context with the language passed explicitly.
            OrderPopupView(createThemedContext(context)).apply {
                presenter = OrderPopupPresenter(
                    courierProvider,
                    currencyFormatProvider.formatUtils,
                    orderPopup,
                    orderListItem,
                    orderPopupProvider,
                    systemWindowManager,
                    systemNotificationsManager,
                    requestCode,
                    clock,
                    AndroidStringsFactory.create(context, language, translations),
                    colors,
                    apiTemplateFormatter
                )
            }.apply {
                // The window manager instance that adds the view is also handed to the presenter
                // above.
                systemWindowManager.showView(context, this)
            }
        } else {
            BaseActivity.getForegroundActivity()?.let {
                it.startActivity(OrderPopupActivity.createIntent(it, orderListItem, requestCode, orderPopup))
            }

        }
    }

    /**
     * Stamps the display time through the concrete subtype's copy, leaving the original popup
     * unchanged. Unknown subtypes throw, as in isExpired.
     */
    private fun copyWithDisplayTime(orderPopup: OrderPopup, displayTime: DateTime): OrderPopup {
        return when (orderPopup) {
            is UrgentOrderPopup -> orderPopup.copy(displayTime = displayTime)
            is OnDemandPopup -> orderPopup.copy(displayTime = displayTime)
            else -> error("Unknown popup $orderPopup")
        }
    }

    /**
     * Обрабатывает пуш с попапом: устаревший попап сразу отклоняется, иначе загружается заказ
     * и, если попап ещё актуален, показывается попап.
     *
     * @param type тип пуша
     * @param extras данные пуша
     */
    fun processUrgentOrder(context: Context, type: NotificationType, extras: Map<String, String>) {
        Log.logDebugWithTag("OrderPopup", "Received popup push of type $type")

        val orderPopup = orderPopupProvider.createPopup(type, extras)

        // Taken once before any checks, so every later report carries the push arrival time, not
        // the time loading finished.
        val receivedDateTime = clock.now()

        // An already stale push is dismissed before any wake lock, location request or order load
        // is started.
        if (isExpired(orderPopup)) {
            Log.logDebugWithTag("OrderPopup", "Popup push is outdated, throwing away")
            Analytics.logEvent(OrderPopupLoadingTimeout)

            markNotReceived(orderPopup, receivedDateTime)
            return
        }

        // Устройство не засыпает, пока попап актуален, плюс небольшой запас
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DeliveryApp::OrderPopupWakelock")
        // Time left until the subtype's deadline. For example, an urgent popup finishing 60 s from
        // now gives 60000 ms, so the lock is held for at most 63000 ms unless it is released
        // earlier.
        val timeToKeep = when (orderPopup) {
            is UrgentOrderPopup -> Duration(clock.now(), orderPopup.finishDateTime)
            is OnDemandPopup -> Duration(clock.now(), orderPopup.displayUntil)
            else -> error("Unknown popup $orderPopup")
        }.millis
        wakeLock.acquire(timeToKeep + BUFFER_TIME_MILLIS)

        // Запрашиваем текущее местоположение
        locationTrackingProvider.acquireCurrentLocation()
            .retryWhen(ExponentialBackoff(5, 0L))
            .subscribe(
                { Log.logWarningWithTag("OrderPopup", "location was successfully acquired") },
                { Log.logErrorWithTag("OrderPopup", "location was not acquired", it) }
            )
            .noUnsubscribe()

        // Загружаем заказ и показываем попап, если он к этому моменту не устарел
        orderPopupProvider.loadOrderListItem(orderPopup)
            .retryWhen(ExponentialBackoff(3, 1L, TimeUnit.SECONDS))
            .flatMap {
                if (isExpired(orderPopup)) {
                    Analytics.logEvent(OrderPopupLoadingTimeout)

                    markNotReceived(orderPopup, receivedDateTime)
                    Single.error<OrderListItem>(Exception("It took too long to get order, aborting popup"))
                } else {
                    Single.just(it)
                }
            }
            .observeOn(Schedulers.main())
            .subscribe({
                Log.logVerboseWithTag("OrderPopup", "Displaying popup push")

                val orderPopupWithDisplayTime = copyWithDisplayTime(orderPopup, clock.now())

                Analytics.logEvent(OrderPopupDialogDisplayed)
                // The stamped copy is sent, so the source receives the display time together with
                // the shown status.
                markReceived(orderPopupWithDisplayTime, receivedDateTime)

                showPopup(context, orderPopupWithDisplayTime, it)

                // Released as soon as the popup is up, instead of waiting for the timeout. The
                // error branch below releases it too.
                wakeLock.release()
            }, {
                Log.logVerboseWithTag("OrderPopup", "Failed to show popup push, ${it.message}")

                wakeLock.release()
            }).noUnsubscribe()
    }
}
