/*
 * Receives Huawei Mobile Services pushes and token refreshes, hands every message to the presenter
 * as a PushNotification, and forwards each PushNavigator method to a PushNavigatorImpl delegate.
 * Unlike the Firebase service, it does no chat routing and strips data entries whose value is the
 * text null before it builds the notification. Locale handling follows the same path: the language
 * subscription, configuration changes and onLanguageChanged all end in applyLocale. onCreate
 * records the instance, initializes the delegate, injects, subscribes and attaches the view, in
 * that order.
 */
package com.zenberel.delivery.notifications.push_services

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import cancellation.CancellationMessage
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.zenberel.delivery.model.messages.notifications.Notification
import com.zenberel.delivery.notifications.display.NotificationDisplayer
import com.zenberel.delivery.notifications.display.NotificationShowManager
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.delivery.ui.profile.ProfilePath
import dagger.android.AndroidInjection
import io.reactivex.disposables.Disposable
import java.util.LinkedHashMap
import java.util.Locale
import javax.inject.Inject
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.country.CountryProvider
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.utils.observeOnUi
import ru.mibetec.model.token.PushTokenStore
import ru.mibetec.model.token.local.PushToken

class HuaweiNotificationService : HmsMessageService(), PushNavigator {

    companion object {
        /**
         * Last created service, read by onLanguageChanged; it is set in onCreate and reset to null
         * in onDestroy.
         */
        private var instance: HuaweiNotificationService? = null

        /**
         * Does nothing without a live service. The presenter is detached before injection can swap
         * it, so that the old presenter does not keep this view.
         */
        fun onLanguageChanged(language: Language) {
            instance?.also { service ->
                service.presenter.detachView()
                AndroidInjection.inject(service)
                service.applyLocale(language.systemLocale)
                service.presenter.attachView(service)
            }
        }
    }

    @Inject
    lateinit var presenter: NotificationServicePresenter

    @Inject
    lateinit var countryProvider: CountryProvider

    @Inject
    lateinit var pushTokenProvider: PushTokenStore

    private var localeSubscription: Disposable? = null

    private val delegate = PushNavigatorImpl()

    /**
     * Updates this service's resources with a Configuration holding only the locale, using
     * setLocale on API 24 and up and the locale field below that.
     */
    private fun applyLocale(newLocale: Locale) {
        val config = Configuration()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(newLocale)
        } else {
            config.locale = newLocale
        }
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    override fun openOrderDetails(orderId: String, orderName: String, parameters: PushNavigator.NotificationParameters) =
        delegate.openOrderDetails(orderId, orderName, parameters)

    override fun openCancellation(cancellationMessage: CancellationMessage, parameters: PushNavigator.NotificationParameters) =
        delegate.openCancellation(cancellationMessage, parameters)

    override fun openNotifications(notification: Notification, parameters: PushNavigator.NotificationParameters) =
        delegate.openNotifications(notification, parameters)

    override fun openMessage(message: String, parameters: PushNavigator.NotificationParameters) =
        delegate.openMessage(message, parameters)

    override fun openOrderBatch(batchId: Long, parameters: PushNavigator.NotificationParameters) =
        delegate.openOrderBatch(batchId, parameters)

    override fun openTimeslots(timeslotId: Long?, contractId: Long?, parameters: PushNavigator.NotificationParameters) =
        delegate.openTimeslots(timeslotId, contractId, parameters)

    override fun openMainScreen(parameters: PushNavigator.NotificationParameters) =
        delegate.openMainScreen(parameters)

    override fun openProfile(path: ProfilePath, parameters: PushNavigator.NotificationParameters) =
        delegate.openProfile(path, parameters)

    override fun openSelfEmployed(parameters: PushNavigator.NotificationParameters) =
        delegate.openSelfEmployed(parameters)

    override fun openWaitingPage(parameters: PushNavigator.NotificationParameters) =
        delegate.openWaitingPage(parameters)

    override fun openContracts(showAvailable: Boolean, parameters: PushNavigator.NotificationParameters) =
        delegate.openContracts(showAvailable, parameters)

    fun attachNotificationShowManager(context: Context, notificationShowManager: NotificationShowManager) =
        delegate.initialize(context, notificationShowManager)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyLocale(countryProvider.effectiveLanguage.systemLocale)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        attachNotificationShowManager(this, NotificationDisplayer.getInstance())
        // Injection comes before the reads of countryProvider and presenter below; touching either
        // of them earlier throws because it is an uninitialized lateinit.
        AndroidInjection.inject(this)
        // The disposable is kept so that onDestroy can end the locale updates, which are applied
        // on the UI thread.
        localeSubscription = countryProvider.currentLanguageObservable
            .observeOnUi()
            .subscribe { language ->
                applyLocale(language.systemLocale)
            }
        presenter.attachView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        localeSubscription?.dispose()
        presenter.detachView()
        instance = null
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The base HmsMessageService handler runs before the data is filtered and dispatched.
        super.onMessageReceived(remoteMessage)
        // Drop entries whose value is the string "null"
        val filteredData: MutableMap<String, String> = LinkedHashMap()
        // For example, {orderId=42, batchId=null} yields {orderId=42}; the LinkedHashMap keeps the
        // remaining keys in the order they are iterated.
        for (entry in remoteMessage.dataOfMap.entries) {
            if (entry.value != "null")
                filteredData[entry.key] = entry.value
        }
        // Every message goes to the presenter; this service does no chat check.
        presenter.onMessageReceived(this, PushNotification(filteredData))
    }

    override fun onNewToken(token: String) {
        Log.logDebug("Refreshed token")

        // Tagged HUAWEI, so the stored token records which push provider issued it.
        pushTokenProvider.savePushToken(PushToken(token, PushToken.Type.HUAWEI))
    }

}
