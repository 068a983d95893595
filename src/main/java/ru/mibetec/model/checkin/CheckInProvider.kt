/*
 * Records delivery check-ins for order points and keeps the simple, photo and signature kinds in a
 * local store until the server accepts them, so they can be retried later. Each of these kinds is
 * inserted through the DAO, read back, wrapped in an offline request, registered and then
 * submitted. The state stream of each registered request drives the shared in-memory list, the
 * summaries stream and the retry manager. Every server reply goes through processResponse, which
 * saves the returned order and reports completed-order counts. Code check-ins and payment photos
 * go straight to the API and are not stored.
 */
package ru.mibetec.model.checkin

import android.location.Location
import android.util.Base64
import checkinapi.CheckInApi
import checkinapi.CheckInResponse
import checkinapi.CheckInWithCodeRequest
import checkinapi.DispatchSmsCodeRequest
import checkinapi.UploadBackPaymentPhotoRequest
import checkinapi.UploadCodPaymentPhotoRequest
import time.Clock
import ru.mibetec.base.formatter.date.DateFormatter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.utils.ValueBox
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.FirstOrderCompleted
import ru.mibetec.model.analytics.events.OrderCompletedEvent
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.checkin.local.CheckInData
import ru.mibetec.model.checkin.local.CheckInDao
import ru.mibetec.model.checkin.local.CheckInOfflineRequest
import ru.mibetec.model.checkin.local.CheckInOfflineRequest.State
import ru.mibetec.model.checkin.local.CheckInOfflineRequestSummary
import ru.mibetec.model.checkin.local.PhotoCheckInOfflineRequest
import ru.mibetec.model.checkin.local.SignatureCheckInOfflineRequest
import ru.mibetec.model.checkin.local.SimpleCheckInOfflineRequest
import ru.mibetec.model.checkin.retry.CheckInRetryManager
import ru.mibetec.model.order.OrderRepository
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.shared.order_list.OrderListItemChange

class CheckInProvider(
    private val api: CheckInApi,
    private val clock: Clock,
    private val appConfigProvider: AppConfigSource,
    private val orderProvider: OrderRepository,
    private val checkInRetryManager: CheckInRetryManager,
    private val dao: CheckInDao
) {

    /**
     * Last successful SMS code dispatch time per address id, kept only in memory, so it is empty
     * after a restart and is not separated by order.
     */
    private val smsDispatchTimes = mutableMapOf<String, DateTime>()
    /**
     * Live list of registered offline requests; the copy-on-write list lets filter and map walk a
     * snapshot while state callbacks add or remove entries.
     */
    private val offlineRequests: MutableList<CheckInOfflineRequest<*>> = CopyOnWriteArrayList()
    /**
     * Holds the latest summary list, so a new subscriber of observePendingCheckIns gets the
     * current state at once.
     */
    private val pendingSummaries = BehaviorSubject.create<List<CheckInOfflineRequestSummary>>()
    /**
     * Emits the orders_count value from completed-order replies; subscribers only see counts
     * emitted after they subscribe.
     */
    private val completedOrdersSubject = PublishSubject.create<Int>()

    init {
        // Restore pending checkin requests from database
        for (checkIn in dao.getAllSimple()) {
            // Restored rows are marked as failed at least once, so hasUploadingRequests reports
            // them as true straight after startup.
            registerOfflineRequest(SimpleCheckInOfflineRequest(checkIn, api, isFailedAtLeastOnce = true))
        }
        for (checkIn in dao.getAllWithPhoto()) {
            registerOfflineRequest(PhotoCheckInOfflineRequest(checkIn, api, isFailedAtLeastOnce = true))
        }
        for (checkIn in dao.getAllWithSignature()) {
            registerOfflineRequest(SignatureCheckInOfflineRequest(checkIn, api, isFailedAtLeastOnce = true))
        }
        // If there are pending requests, start the retry manager
        if (offlineRequests.isNotEmpty()) {
            checkInRetryManager.start()
        }
    }

    /**
     * Submits every given request in parallel and saves each reply. The merged Completable fails
     * on the first error. Entries are never removed here; removal happens only through the state
     * observer in registerOfflineRequest.
     */
    private fun flushPendingCheckIns(pendingCheckIns: List<CheckInOfflineRequest<*>>): Completable {
        // Try to submit all requests to the server,
        // but do not unregister them from offline requests list
        return Completable.merge(
            pendingCheckIns.map { checkIn ->
                checkIn
                    .submit()
                    .flatMapCompletable { response -> processResponse(response).ignoreElement() }
            }
        )
    }

    fun flushPendingCheckIns(orderId: String? = null): Completable {
        // A null orderId flushes every registered request; otherwise all points of that order are
        // flushed, because the address filter is null.
        val requestsToFlush = if (orderId == null) offlineRequests else findRequests(orderId, addressId = null)
        return if (requestsToFlush.isEmpty()) {
            Completable.complete()
        } else {
            flushPendingCheckIns(requestsToFlush)
        }
    }

    /**
     * Matches on orderId, and on pointId only when addressId is given; for example ("A", null)
     * returns the requests for every point of order "A".
     */
    private fun findRequests(
        orderId: String,
        addressId: String? = null
    ): List<CheckInOfflineRequest<*>> =
        offlineRequests.filter {
            if (it.checkIn.orderId != orderId) return@filter false
            if (addressId != null) {
                if (addressId != it.checkIn.pointId) return@filter false
            }
            return@filter true
        }

    /**
     * Converts the reply's order through its JSON text and the reply date, saves it with LOCAL
     * origin, and only after the save completes emits the notification components, which are boxed
     * because they may be null.
     */
    private fun processResponse(response: CheckInResponse): Single<ValueBox<CheckInResponse.Components?>> {
        val responseOrder = response.order
        val convertedOrder = responseOrder?.let {
            val orderJson = JSONObject(it.toString())
            return@let Order.getOrder(orderJson, response.date?.let { DateTime(it) })
        }

        val orderSaved = if (convertedOrder != null) {
            if (convertedOrder.type == Order.Type.COMPLETED) {
                try {
                    // A missing extra or orders_count throws inside this try, so the exception is
                    // only logged and the check-in result still goes through.
                    val ordersCount = response.extra!!.asJsonObject.get("orders_count").asInt
                    // A count of 1 logs the first-order event and a count above 1 logs the regular
                    // one; 0 or a negative count logs no analytics event, but the count is still
                    // emitted on the next line.
                    if (ordersCount == 1) {
                        Analytics.logEvent(FirstOrderCompleted(convertedOrder.id))
                    } else if (ordersCount > 1) {
                        Analytics.logEvent(OrderCompletedEvent(convertedOrder.id))
                    }
                    completedOrdersSubject.onNext(ordersCount)
                } catch (e: Exception) {
                    Logger2.logException(Exception("Cannot report completed order event", e))
                }
            }

            orderProvider.saveOrders(listOf(convertedOrder), OrderListItemChange.Origin.LOCAL)
        } else {
            Completable.complete()
        }

        val notificationComponents = response.notification?.components
        return orderSaved.toSingleDefault(ValueBox(notificationComponents))
    }

    /**
     * Rebuilds the full summary list from the live request list on every state change, so
     * subscribers always receive a complete snapshot, never a diff.
     */
    private fun publishSummaries() {
        pendingSummaries.onNext(offlineRequests.map { request ->
            CheckInOfflineRequestSummary(
                orderId = request.checkIn.orderId,
                pointId = request.checkIn.pointId,
                isUploading = request.currentState == State.UPLOADING,
                isFailedAtLeastOnce = request.isFailedAtLeastOnce
            )
        })
    }

    private fun registerOfflineRequest(request: CheckInOfflineRequest<*>) {
        // Subscribe to offline request state changes,
        // and delete request from the list and database,
        // when it has completed or failed.
        var disposable: Disposable? = null
        // Observes the request until it ends; COMPLETED or FAILED removes it from the list and
        // from the database, and the subscription then disposes itself through the captured
        // variable.
        disposable = request
            .stateObservable
            .subscribe { state ->
                when (state) {
                    State.COMPLETED, State.FAILED -> {
                        unregisterOfflineRequest(request)
                        disposable?.dispose()
                    }
                    // WAITING means the upload has not gone through yet, so the retry manager is
                    // started again to pick it up.
                    State.WAITING -> {
                        publishSummaries()
                        // Signal retry manager to retry upload of the outstanding requests
                        checkInRetryManager.start()
                    }
                    State.UPLOADING -> publishSummaries()
                }
            }

        offlineRequests.add(request)
        publishSummaries()
    }

    /**
     * The database delete is scheduled on the io scheduler and is not awaited, so the in-memory
     * list can change before the row is gone.
     */
    private fun unregisterOfflineRequest(request: CheckInOfflineRequest<*>) {
        Schedulers.io().scheduleDirect {
            when (val checkIn = request.checkIn) {
                is CheckInData.Simple -> dao.deleteSimple(checkIn.orderId, checkIn.pointId)
                is CheckInData.WithPhoto -> dao.deleteWithPhoto(checkIn.orderId, checkIn.pointId)
                is CheckInData.WithSignature -> dao.deleteWithSignature(checkIn.orderId, checkIn.pointId)
            }
        }
        // Removes every entry with the same order and point, including duplicates registered for
        // the same pair, and not only this request instance.
        offlineRequests.removeAll(offlineRequests.filter { it.checkIn.orderId == request.checkIn.orderId && it.checkIn.pointId == request.checkIn.pointId })
        publishSummaries()
        if (offlineRequests.isEmpty()) {
            // If there are no more requests retry manager should stop trying to upload them
            checkInRetryManager.stop()
        }
    }

    /**
     * Persists first so the check-in survives a failed network call or a restart, then submits the
     * stored copy.
     */
    fun checkInSimple(
        orderId: String,
        address: Address,
        location: Location?,
        paidWaitMinutes: Int?
    ): Single<ValueBox<CheckInResponse.Components?>> {
        // Insert pending checkin to database, then register and submit request.
        val addressId = address.id
        val pendingCheckIn = CheckInData.Simple(
            orderId, addressId, clock.now(),
            location?.latitude, location?.longitude, paidWaitMinutes)
        // subscribeOn moves the insert and the read-back onto the io scheduler; the offline
        // request wraps the row as the DAO returns it.
        return Completable
            .fromAction { dao.insertSimple(pendingCheckIn) }
            .andThen(Single.fromCallable { dao.getSimple(orderId, addressId) })
            .subscribeOn(Schedulers.io())
            .flatMap { pendingRequest ->
                val offlineRequest = SimpleCheckInOfflineRequest(pendingRequest, api)
                // Registration happens before submit, so the request already sits in the list and
                // its state changes are observed once the upload starts.
                registerOfflineRequest(offlineRequest)
                offlineRequest.submit()
            }
            .flatMap { response -> processResponse(response) }
    }

    /**
     * Unlike the other check-ins this one is not stored; a network error goes straight to the
     * caller and nothing is kept for retry.
     */
    fun checkInWithCode(
        orderId: String,
        address: Address,
        code: String,
        location: Location?,
        paidWaitMinutes: Int?
    ): Single<ValueBox<CheckInResponse.Components?>> {
        val addressId = address.id
        val localTs = clock.now()
        val params = CheckInWithCodeRequest(
            orderId = orderId, pointId = addressId, localTs = DateFormatter.format(
                localTs
            ),
            lat = location?.latitude, lon = location?.longitude,
            latitudeUS = null, longitudeUS = null, waitMinutes = paidWaitMinutes, code = code)
        return api.checkInWithCode(params).flatMap { response -> processResponse(response) }
    }

    /**
     * Same store, register and submit flow as checkInSimple, with the photo bytes kept in the
     * stored row.
     */
    fun checkInWithPhoto(
        orderId: String, address: Address, location: Location?,
        recipientPosition: String?, recipientFullName: String?,
        paidWaitMinutes: Int?, photo: ByteArray
    ): Single<ValueBox<CheckInResponse.Components?>> {
        val addressId = address.id
        val pendingCheckIn = CheckInData.WithPhoto(
            orderId, addressId, clock.now(), location?.latitude, location?.longitude,
            recipientPosition, recipientFullName, paidWaitMinutes, photo
        )
        // Save pending checkIn to database, then register and submit offline request.
        return Completable.fromAction { dao.insertWithPhoto(pendingCheckIn) }
            .andThen(Single.fromCallable { dao.getWithPhoto(orderId, addressId) })
            .subscribeOn(Schedulers.io())
            .flatMap { pendingRequest ->
                val offlineRequest = PhotoCheckInOfflineRequest(
                    pendingRequest, api
                )
                registerOfflineRequest(offlineRequest)
                offlineRequest.submit()
            }
            .flatMap { response -> processResponse(response) }
    }

    /**
     * Same flow as checkInWithPhoto, with the signature bytes kept in the stored row.
     */
    fun checkInWithSignature(
        orderId: String, address: Address, location: Location?,
        recipientPosition: String?, recipientFullName: String?,
        paidWaitMinutes: Int?, signature: ByteArray
    ): Single<ValueBox<CheckInResponse.Components?>> {
        val addressId = address.id
        val pendingCheckIn = CheckInData.WithSignature(
            orderId, addressId, clock.now(), location?.latitude, location?.longitude,
            recipientPosition, recipientFullName, paidWaitMinutes, signature
        )
        // Save pending checkIn to database, then register and submit offline request.
        return Completable.fromAction { dao.insertWithSignature(pendingCheckIn) }
            .andThen(Single.fromCallable { dao.getWithSignature(orderId, addressId) })
            .subscribeOn(Schedulers.io())
            .flatMap { pendingRequest ->
                val offlineRequest = SignatureCheckInOfflineRequest(
                    pendingRequest, api
                )
                registerOfflineRequest(offlineRequest)
                offlineRequest.submit()
            }
            .flatMap { response -> processResponse(response) }
    }

    /**
     * Returns null when no code was sent for this address; otherwise the dispatch time plus the
     * server's resend duration, for example 12:00:00 plus 60 seconds gives 12:01:00.
     */
    fun getWaitDeadline(addressId: String): DateTime? {
        val dispatchTime = smsDispatchTimes[addressId]
        return dispatchTime?.plus(appConfigProvider.getServerConfig().dispatchSmsCodeResendDuration)
    }

    /**
     * The dispatch time is recorded only on success, so a failed send does not start a resend
     * wait.
     */
    fun dispatchSmsCode(orderId: String, addressId: String): Completable =
        api.dispatchSmsCode(DispatchSmsCodeRequest(orderId, addressId))
            .doOnSuccess { smsDispatchTimes[addressId] = clock.now() }
            .ignoreElement()

    fun hasPendingCheckIns(orderId: String, addressId: String?): Boolean {
        return findRequests(orderId, addressId).isNotEmpty()
    }

    /**
     * True only when a matching request has failed at least once; a request on its first upload
     * attempt does not count.
     */
    fun hasUploadingRequests(orderId: String, addressId: String? = null): Boolean {
        val pendingRequests = findRequests(orderId, addressId)
        return pendingRequests.any { it.isFailedAtLeastOnce }
    }

    /**
     * hide stops callers from casting the result back to the subject and pushing values into it.
     */
    fun observeCompletedOrders(): Observable<Int> {
        return completedOrdersSubject.hide()
    }

    /**
     * The filtered list is emitted again only when it differs from the previous one by element
     * equality, so changes for other orders do not reach this subscriber.
     */
    fun observePendingCheckIns(orderId: String, addressId: String? = null): Observable<List<CheckInOfflineRequestSummary>> = pendingSummaries
        .map { summaries -> summaries.filter { it.orderId == orderId && (addressId == null || addressId == it.pointId) } }
        .distinctUntilChanged()

    /**
     * NO_PADDING drops the trailing '=' characters and NO_WRAP drops line breaks; 4 photo bytes
     * encode to 6 characters instead of 8.
     */
    fun uploadBackpaymentPhoto(orderId: String, location: Location?, photo: ByteArray): Single<ValueBox<CheckInResponse.Components?>> {
        return api.uploadBackPaymentPhoto(
            UploadBackPaymentPhotoRequest(
                orderId, location?.latitude, location?.longitude, DateFormatter.format(clock.now()),
                Base64.encodeToString(photo, Base64.NO_PADDING or Base64.NO_WRAP)
            )
        ).flatMap { processResponse(it) }
    }

    /**
     * Same request shape and encoding as uploadBackpaymentPhoto, sent to the COD payment endpoint.
     */
    fun uploadCodPaymentPhoto(orderId: String, location: Location?, photo: ByteArray): Single<ValueBox<CheckInResponse.Components?>> {
        return api.uploadCodPaymentPhoto(
            UploadCodPaymentPhotoRequest(
                orderId, location?.latitude, location?.longitude, DateFormatter.format(clock.now()),
                Base64.encodeToString(photo, Base64.NO_PADDING or Base64.NO_WRAP)
            )
        ).flatMap { processResponse(it) }
    }
}
