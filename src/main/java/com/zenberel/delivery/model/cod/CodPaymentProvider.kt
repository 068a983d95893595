/*
 * Creates and tracks cash-on-delivery payments for an order point and keeps the data the tap-to-go
 * flow needs between calls. choosePaymentType reuses a card payment cached in the DAO for less
 * than four hours, or else gets a check-in location, asks the API for a payment and logs an
 * analytics event for the outcome. Payment status comes from two sources merged into one stream:
 * timed API polling, and push notifications handled by a PaymentStatusListener that is registered
 * only while that stream is subscribed. The tap-to-go login and order id are stored as JSON in
 * shared preferences, so rememberTapToGoLogin must run before getLastOrderId or
 * onTapToGoAccessCodeReceived, which throw otherwise.
 */
package com.zenberel.delivery.model.cod

import android.content.Context
import android.os.Build
import androidx.core.content.edit
import time.Clock
import codapi.ChoosePaymentTypeRequest
import codapi.CodPaymentApi
import codapi.ShareCodPaymentRequest
import codapi.TapToGoAccessCodeRequest
import com.zenberel.delivery.model.TapToGoRegistration
import com.zenberel.delivery.model.device.info.DeviceInfoProviderContract
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract.Action
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import ru.mibetec.base.formatter.date.DateFormatter2
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import my.delivery.R
import org.joda.time.Duration
import org.json.JSONObject
import ru.mibetec.base.logging.Log
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.model.phone.PhoneNumber
import ru.mibetec.base.utils.EnumNames
import ru.mibetec.base.utils.StringValue
import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.base.utils.retryWithBackoff
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderPointCheckInDelayedFailed
import ru.mibetec.model.analytics.events.OrderPointCheckInDelayedSelected
import ru.mibetec.model.appconfig.client.local.LocalAppConfig
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.CodPaymentType
import ru.mibetec.model.order.local.Order
import schedulers.Schedulers

class CodPaymentProvider(
    private val appClientConfig: LocalAppConfig,
    private val clock: Clock,
    private val codPaymentApi: CodPaymentApi,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val deviceInfoProvider: DeviceInfoProviderContract,
    private val finishingCardPaymentDao: CodPaymentDao,
    private val context: Context,
    private val courierProvider: CourierProvider,
    private val locationTrackingProvider: LocationTrackingProvider,
) {

    /**
     * Lazy, so the private "cod" preferences file is not opened until the tap-to-go bundle is
     * first read or written.
     */
    private val prefs by lazy { context.getSharedPreferences("cod", Context.MODE_PRIVATE) }

    /**
     * Holds one activation record that is saved to preferences under the keys "login" and
     * "order_id" and read back from them.
     */
    private class LastActivationBundle(
        val tapToGoLogin: String,
        val id: String
    ) {
        /**
         * org.json getString throws when a key is absent, so a stored object without both keys
         * cannot be read back.
         */
        constructor(obj: JSONObject): this(
            tapToGoLogin = obj.getString("login"),
            id = obj.getString("order_id")
        )

        fun toJsonObject(): JSONObject =
            buildJsonObject {
                put("login", tapToGoLogin)
                put("order_id", id)
            }
    }

    companion object

    fun isCodEnabled(): Boolean = appClientConfig.isOrderCheckInLinkPaymentHiddenForCardPayment

    fun hasCachedPayment(payment: CodPayment.Card): Boolean {
        return findCachedPayment(payment.orderId, payment.addressId) != null
    }

    /**
     * True only when the device supports NFC and TapToGoRegistration is allowed. isNfcSetupNeeded
     * covers the supported-but-not-allowed case, so the two are never both true. Without NFC
     * support, both are false.
     */
    fun isNfcScanAvailable(): Boolean {
        return isNfcSupported() && deviceInfoProvider.isFeatureAllowed(TapToGoRegistration)
    }

    fun isNfcSetupNeeded(): Boolean {
        return isNfcSupported() && !isNfcAllowed()
    }

    fun isNfcAllowed(): Boolean {
        return deviceInfoProvider.isFeatureAllowed(TapToGoRegistration)
    }

    fun isNfcSupported(): Boolean {
        // Requires Android 9 (API level P) or higher and NFC hardware. Below that, no NFC path is
        // offered.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && deviceInfoProvider.hasNfc()
    }

    /**
     * Card and link payments use the same status stream, keyed only by payment id.
     */
    fun observeCardPayment(payment: CodPayment.Card): Observable<CodPaymentStatus> {
        return observePaymentStatus(payment.id)
    }

    fun observeLinkPayment(payment: CodPayment.Link): Observable<CodPaymentStatus> {
        return observePaymentStatus(payment.id)
    }

    /**
     * Polling starts at once and then repeats every period on the background scheduler. For
     * example, a 5000 ms period queries at 0 s, 5 s, 10 s and so on. flatMapMaybe lets queries
     * overlap if one is slower than the period. The stream never completes on its own and can emit
     * repeated statuses, so the subscriber must dispose it to stop polling and unregister the push
     * callback.
     */
    private fun observePaymentStatus(id: Int): Observable<CodPaymentStatus> {
        val period = appClientConfig.codPaymentStatusPollInterval.millis
        // A period that is not positive would poll in a tight loop, so only the pushes are left.
        val codPaymentStatusUpdates = if (period <= 0) Observable.never<CodPaymentStatus>() else
            Observable.interval(
                /* initialDelay = */ 0,
                /* period = */ period,
                /* unit = */ TimeUnit.MILLISECONDS,
                /* scheduler = */ Schedulers.background()
            )
                .flatMapMaybe { queryCodPaymentApiAsMaybe(id) }
        // Whichever source reports first is delivered first. Both sources stay active until
        // disposal.
        return Observable.merge(codPaymentStatusUpdates, awaitCodPaymentStatusUpdate(id))
    }

    /**
     * Maps the server status to a result. "error" and "expired" become a Failure that carries the
     * server message, or a string resource if there is none. "complete" becomes Success. Any other
     * status emits nothing. Request errors are also turned into an empty result, so one failed
     * poll does not end the interval stream.
     */
    private fun queryCodPaymentApiAsMaybe(id: Int): Maybe<CodPaymentStatus> =
        codPaymentApi.queryCodPaymentStatus(id)
            .flatMapMaybe { response ->
                val error = response.message
                when (response.status) {
                    "error" ->
                        CodPaymentStatus.Failure(
                            error?.let { StringValue.Raw(it) }
                                ?: StringValue.Res(R.string.delayed_check_in_dialog_message_failure)
                        )

                    "complete" ->
                        CodPaymentStatus.Success

                    "expired" ->
                        CodPaymentStatus.Failure(
                            error?.let { StringValue.Raw(it) }
                                ?: StringValue.Res(R.string.delayed_check_in_dialog_message_expired)
                        )

                    else ->
                        null
                }?.let { Maybe.just(it) } ?: Maybe.empty()
            }
            .onErrorResumeNext(Maybe.empty())

    /**
     * A PublishSubject only passes events to current subscribers. The listener is added on
     * subscribe and removed on dispose, so pushes that arrive outside a subscription are dropped.
     */
    private fun awaitCodPaymentStatusUpdate(id: Int): Observable<CodPaymentStatus> {
        val statusUpdates = PublishSubject.create<CodPaymentStatus>()

        val pushNotificationListener = PaymentStatusListener(id, statusUpdates)

        return statusUpdates
            .doOnSubscribe { globalPushHandler.addCallback(pushNotificationListener) }
            .doOnDispose { globalPushHandler.removeCallback(pushNotificationListener) }
    }

    /**
     * Deletes every stored payment older than four hours. For example, at 15:00 the cutoff is
     * 11:00: an entry saved at 10:59 is removed, but one saved at exactly 11:00 is kept, because
     * isBefore is strict.
     */
    private fun removeExpiredPayments() {
        val expirationDate = clock.now().minusHours(4)
        val expiredPayments = finishingCardPaymentDao.getAll()
            .filter { it.timestamp.isBefore(expirationDate) }
        expiredPayments.forEach { finishingCardPaymentDao.remove(it.codPaymentId) }
    }

    /**
     * Pruning first means a lookup never returns an entry past the four-hour window.
     */
    private fun findCachedPayment(orderId: String, addressId: String): PendingCodPayment? {
        removeExpiredPayments()
        return finishingCardPaymentDao.findByOrder(orderId, addressId)
    }

    /**
     * The timestamp taken here starts the four-hour window that removeExpiredPayments enforces.
     */
    fun cachePayment(payment: CodPayment.Card) {
        val cachedPayment = PendingCodPayment(
            codPaymentId = payment.id,
            data = payment.data,
            orderId = payment.orderId,
            addressId = payment.addressId,
            timestamp = clock.now()
        )
        finishingCardPaymentDao.save(cachedPayment)
    }

    /**
     * Backed by preferences rather than memory. The getter parses the stored JSON on every read,
     * and the setter replaces the single stored record.
     */
    private var lastActivationData: LastActivationBundle
        get() = preferencesBundle()
        set(value) = prefs.edit { putString("com.zenberel.delivery.model.cod.last_activation_bundle", value.toJsonObject().toString()) }

    /**
     * A missing record is treated as a call-order error and throws IllegalStateException.
     */
    private fun preferencesBundle(): LastActivationBundle =
        prefs.getString("com.zenberel.delivery.model.cod.last_activation_bundle", null)?.let {
            LastActivationBundle(JSONObject(it))
        } ?: throw IllegalStateException("field 'lastActivationData' should not be empty at this moment")

    fun getLastOrderId(): String = lastActivationData.id

    /**
     * apply exposes tapToGoLogin from the stored bundle. The save request is retried up to 12
     * times with a 10-second delay. On success the courier is refreshed, and a final error is only
     * logged under the "Tap2Go" tag.
     */
    fun onTapToGoAccessCodeReceived(code: String) {
        lastActivationData.apply {
            codPaymentApi.saveTapToGoAccessCode(
                TapToGoAccessCodeRequest(
                    iboxLogin = tapToGoLogin,
                    tapToGoAccessCode = code
                )
            )
                .retryWithBackoff(
                    retries = 12,
                    delay = Duration.standardSeconds(10)
                )
                .subscribe(
                    { courierProvider.refreshCourier() },
                    { error -> Log.logErrorWithTag("Tap2Go", error.message ?: "", error) }
                )
                .disposeQuietly()
        }
    }

    /**
     * Overwrites any earlier bundle, because only the latest login and order id are kept.
     */
    fun rememberTapToGoLogin(iBoxLogin: String, order: Order) {
        lastActivationData = LastActivationBundle(tapToGoLogin = iBoxLogin, id = order.id)
    }

    /**
     * A null number is sent as a null phone in the request.
     */
    fun shareLinkPayment(payment: CodPayment.Link, number: PhoneNumber.Direct?): Completable =
        codPaymentApi.share(ShareCodPaymentRequest(id = payment.id, phone = number?.raw))

    fun choosePaymentType(
        order: Order,
        address: Address,
        type: CodPaymentType,
        paidWaitingMinutes: Int?,
        isScanningEnabled: Boolean,
        isLinkSharingEnabled: Boolean,
        guideResourceKey: String
    ): Single<CodPayment> {
        removeExpiredPayments()

        // Only IBOX payments can be reused from the cache. A hit returns without a location
        // lookup, an API call or an analytics event. Every other type always goes to the API.
        if (type == CodPaymentType.IBOX) {
            findCachedPayment(order.id, address.id)?.let {
                return Single.just(
                    CodPayment.Card(
                        id = it.codPaymentId,
                        data = it.data,
                        orderId = it.orderId,
                        addressId = it.addressId,
                    )
                )
            }
        }

        // The check-in location is prepared for the address coordinates. If it is null, lat and
        // lon are sent as null.
        return locationTrackingProvider
            .prepareCheckInLocation(address.lat, address.lon)
            .flatMap {
                val location = it.value
                codPaymentApi.choosePaymentType(
                    ChoosePaymentTypeRequest(
                        paymentType = EnumNames.toApiName(type.name),
                        orderId = order.id,
                        addressId = address.id,
                        timestamp = DateFormatter2.format(clock.now()),
                        lat = location?.latitude,
                        lon = location?.longitude,
                        paidWaitingMinutes = paidWaitingMinutes
                    )
                )
            }
            .map {
                // Builds the payment from the API reply together with the order and address ids
                // and the caller's flags.
                CodPayment.create(
                    dto = it,
                    oid = order.id,
                    aid = address.id,
                    isScanningEnabled = isScanningEnabled,
                    isLinkSharingEnabled = isLinkSharingEnabled,
                    guideResourceKey = guideResourceKey
                )
            }
            .doOnSuccess { Analytics.logEvent(OrderPointCheckInDelayedSelected(order.id, address.id, address.sequence)) }
            .doOnError { failure ->
                val error = (failure as? ApiException)?.error?.primaryCode ?: ApiErrorCode.UNKNOWN_ERROR
                Analytics.logEvent(OrderPointCheckInDelayedFailed(order.id, address.id, address.sequence, error))
            }
    }

    /**
     * Push callback that forwards results for one payment id into the status subject.
     */
    private class PaymentStatusListener(
        private val id: Int,
        private val subject: PublishSubject<CodPaymentStatus>
    ) : GlobalPushHandlerContract.PushCallback {

        override fun handle(pushNotification: PushNotification): Action {
            // The payment id arrives as a string extra. A missing or non-numeric value becomes
            // null, which never equals id, so that push is ignored.
            val paymentId = (pushNotification.extras["payment_id"] as String?)?.toIntOrNull()

            if (paymentId != id) {
                return Action.NO_ACTION
            }

            // Only the COD success and fail push types produce a status. Any other type is left
            // for other handlers.
            val status = when (pushNotification.type) {
                NotificationType.COD_PAYMENT_SUCCESS ->
                    CodPaymentStatus.Success

                NotificationType.COD_PAYMENT_FAIL ->
                    CodPaymentStatus.Failure(
                        (pushNotification.extras["body"] as String?)?.let { StringValue.Raw(it) }
                            ?: StringValue.Res(R.string.delayed_check_in_dialog_message_failure)
                    )

                else ->
                    return Action.NO_ACTION
            }

            subject.onNext(status)

            // THROW_AWAY is returned only after a matching status was emitted.
            return Action.THROW_AWAY
        }

    }

}
