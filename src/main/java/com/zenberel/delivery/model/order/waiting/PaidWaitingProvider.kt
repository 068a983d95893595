/*
 * Decides when paid waiting at delivery addresses should stop, and keeps those stops as
 * interruption records. On a location update or when location is disabled, work is queued on the
 * injected scheduler. That work reads the current active orders once and picks, for each order,
 * its earliest unfinished address whose paid waiting has begun. Any such address without a record
 * gets one if the courier is too far away or location is off. Records live in an observed list
 * that writes recent entries to the store and emits them to subscribers. Each new record also
 * raises a stop notification, and every location update arms one re-check for the next future paid
 * waiting start.
 */
package com.zenberel.delivery.model.order.waiting

import android.location.Location
import time.Clock
import com.zenberel.delivery.notifications.push_services.global_push_handler.GlobalPushHandlerContract
import com.zenberel.delivery.notifications.push_services.local.NotificationType
import com.zenberel.delivery.notifications.push_services.local.PushNotification
import com.zenberel.utils.distanceTo
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import org.joda.time.DateTime
import org.joda.time.Duration
import org.joda.time.Seconds
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.GeoDistance
import ru.mibetec.base.utils.disposeQuietly
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.OrderPointPaidWaitingTimerStoppedEvent
import ru.mibetec.model.analytics.events.PaidWaitingTimerStoppedReason
import ru.mibetec.model.appconfig.AppConfigSource
import ru.mibetec.model.geocoder.GeocoderContract
import ru.mibetec.model.location.LocationTrackingListener
import ru.mibetec.model.order.local.Address
import ru.mibetec.model.order.local.Order
import ru.mibetec.model.order_batch.local.OrderBatch
import ru.mibetec.model.order_list.OrderListProvider
import ru.mibetec.model.shared.order_list.OrderListItem

/**
 * The delegate below reads the store through dao.getAll() when the object is built, so the store
 * must be readable at construction time.
 */
class PaidWaitingProvider(
    private val appConfigProvider: AppConfigSource,
    private val clock: Clock,
    private val dao: PaidWaitingInterruptionStore,
    private val globalPushHandler: GlobalPushHandlerContract,
    private val orderListItemsProvider: OrderListProvider,
    private val scheduler: Scheduler,
    private val geocoderProvider: GeocoderContract
) : LocationTrackingListener {

    /**
     * Interruptions older than this duration are dropped when the items are passed to [dao]
     */
    private val maxInterruptionAge: Duration = Duration.standardDays(15)

    /**
     * A hot relay with no replay, so only subscribers present at emission time receive a
     * notification.
     */
    private val notificationsRelay = PublishProcessor.create<PushNotification>()
    /**
     * Emits the whole unfiltered list on each change and has no initial value, so a new subscriber
     * sees nothing until the next change.
     */
    private val interruptionsSubject = PublishSubject.create<List<PaidWaitingInterruption>>()

    private var items: List<PaidWaitingInterruption> by Delegates.observable(
        dao.getAll()
    ) { _, oldValue: List<PaidWaitingInterruption>, newValue: List<PaidWaitingInterruption> ->
        if (oldValue != newValue) {
            // Only runs when the list actually differs. The store keeps only entries younger than
            // maxInterruptionAge, while memory and subscribers keep all of them; an entry 16 days
            // old stays in items but is not written back.
            dao.replace(filterRecent(newValue, clock.now()))
            interruptionsSubject.onNext(newValue)
        }
    }

    private var lastLocation: Location? = null
    /**
     * Holds at most one pending re-check; each location update disposes it before arming a new
     * one.
     */
    private var locationTimer: Disposable? = null

    private fun runOnScheduler(action: () -> Unit) {
        // The returned Disposable is discarded, so queued work cannot be cancelled.
        scheduler.scheduleDirect { action() }
    }

    private fun runForEachActiveNonInterruptedAddress(action: (Order, Address, now: DateTime) -> Unit) {
        runOnScheduler {
            // Blocks the scheduler thread until the active-items source emits; the list is the
            // pair's second element.
            val activeItems = orderListItemsProvider.observeActiveItemsState().blockingFirst().second
            val orders = activeItems.map {
                // Plain orders pass through and batches expand to their orders; any other item
                // type throws and aborts the whole pass.
                when (it) {
                    is Order -> listOf(it)
                    is OrderBatch -> it.orders
                    else -> error("Unknown item type ${it.javaClass.simpleName}")
                }
            }.flatten()

            val now = clock.now()

            for (order in orders) {
                // Only one address per order is examined; other started addresses of the same
                // order wait for a later pass.
                val address = order.findEarliestStartedAddress(now) ?: continue

                val isInterrupted = findInterruption(
                    orderId = order.id,
                    addressId = address.id
                ) != null

                // An address that already has a record is skipped, so it is interrupted once
                // rather than on every update.
                if (isInterrupted) continue

                action(order, address, now)
            }
        }
    }

    private fun filterRecent(items: List<PaidWaitingInterruption>, now: DateTime): List<PaidWaitingInterruption> {
        // isShorterThan is strict, so an entry 14 days old is kept and one exactly 15 days old is
        // dropped. A future timestamp gives a negative duration and is kept.
        return items.filter { Duration(it.timestamp, now).isShorterThan(maxInterruptionAge) }
    }


    /**
     * Earliest strictly future paid waiting start among unfinished addresses of all active orders,
     * or null. For example, with now at 12:00 and starts at 11:50, 12:10 and 12:05, the result is
     * 12:05.
     */
    private fun calculateNextPaidWaitingStart(): DateTime? {
        val now = clock.now()

        return orderListItemsProvider
            .observeActiveItemsState()
            .blockingFirst()
            .second
            .asSequence()
            .map {
                when (it) {
                    is Order -> listOf(it)
                    is OrderBatch -> it.orders
                    else -> error("Unknown item type ${it.javaClass.simpleName}")
                }
            }
            .flatten()
            .map { it.addresses }
            .flatten()
            .mapNotNull { address ->
                val startPaidWaitingDateTime = address.startPaidWaitingDateTime

                // A start equal to now is excluded, so a start that has just passed does not
                // re-arm the timer at zero delay.
                if (address.isFinished ||
                    startPaidWaitingDateTime == null ||
                    startPaidWaitingDateTime <= now
                ) {
                    null
                } else {
                    startPaidWaitingDateTime
                }
            }
            .minOrNull()
    }

    private fun addInterruption(order: Order, address: Address, time: DateTime) {
        // Assigning a new list fires the delegate, so the record is stored and emitted before the
        // notification is built.
        items += PaidWaitingInterruption(
            orderId = order.id,
            addressId = address.id,
            timestamp = time
        )

        val notification = PushNotification(
            mapOf(
                "order_id" to order.id
            ),
            NotificationType.PAID_WAITING_STOPPED
        )

        val notificationAction = globalPushHandler.handlePushNotification(notification)

        // The notification goes to the relay only when the global handler reports that it took no
        // action itself.
        if (notificationAction === GlobalPushHandlerContract.Action.NO_ACTION) {
            notificationsRelay.onNext(notification)
        }
    }

    /**
     * Earliest unfinished address whose paid waiting has already started
     */
    private fun Order.findEarliestStartedAddress(now: DateTime): Address? {
        // isBefore is strict, so a start exactly at now is not picked yet; the filter guarantees
        // the non-null start used for sorting.
        return addresses
            .filter { !it.isFinished && it.startPaidWaitingDateTime?.isBefore(now) == true }
            .minByOrNull { it.startPaidWaitingDateTime!! }
    }

    /**
     * Finds paid waiting interruption for [orderId] and [addressId]
     */
    private fun findInterruption(orderId: String, addressId: String): PaidWaitingInterruption? {
        return items.firstOrNull { it.orderId == orderId && it.addressId == addressId }
    }

    /**
     * LocationListener
     */

    override fun onTrackingStopped() {
    }

    override fun onLocationReceived(newLocation: Location) {
        lastLocation = newLocation
        // Without a configured radius the update is ignored entirely, including re-check
        // scheduling.
        val radius = appConfigProvider.getServerConfig().maxDistanceFromPointForPaidWaitingMeters ?: return

        runForEachActiveNonInterruptedAddress { order, address, now ->
            val distance = newLocation.distanceTo(address.lat, address.lon)

            // A distance equal to the radius still counts as inside.
            if (distance > radius) {
                addInterruption(order, address, now)

                Log.logDebugWithTag(TAG, "onLocationUpdated: actual distance is ${distance}m for ${order.id} ${address.id}, radius is ${radius}m")
                Log.logDebugWithTag(TAG, "runForEach: address ${address.id} will be interrupted")
                Log.logLongText(TAG, "runForEach: $address", false)

                // Captures this address and location for the analytics event. The
                // arrivalDateTime!! throws if arrival was never set.
                fun trackInterruption(reason: PaidWaitingTimerStoppedReason) {
                    Analytics.logEvent(
                        OrderPointPaidWaitingTimerStoppedEvent(
                            orderId = order.id,
                            pointId = address.id,
                            reason = reason,
                            distance = distance,
                            lat = newLocation.latitude,
                            lon = newLocation.longitude,
                            address = address.name,
                            addressLat = address.lat,
                            addressLon = address.lon,
                            freeWaitingSeconds = address.getFreeWaitingSecondsElapsedFromArrival(now),
                            paidWaitingSeconds = address.getPaidWaitingSeconds(now),
                            timerStopDateTime = now,
                            arrivalDateTime = address.arrivalDateTime!!
                        )
                    )
                }

                // The record already exists at this point; geocoding the address name only chooses
                // the analytics reason.
                geocoderProvider
                    .geocode(address.name)
                    .subscribe(
                        { geocoded ->
                            val distanceM = GeoDistance.distance(address.lat, address.lon, geocoded.latitude, geocoded.longitude)

                            // If the geocoded point lies more than 300 m from the stored
                            // coordinates (for example 450 m), the stop is reported as bad
                            // coordinates rather than leaving.
                            if (distanceM > 300) {
                                // Address coordinates most likely don't match the address name
                                trackInterruption(PaidWaitingTimerStoppedReason.INCORRECT_ADDRESS_COORDINATES)
                                return@subscribe
                            } else {
                                trackInterruption(PaidWaitingTimerStoppedReason.LOCATION_LEFT)
                            }
                        },
                        {
                            // A geocoding error falls back to reporting that the courier left.
                            trackInterruption(PaidWaitingTimerStoppedReason.LOCATION_LEFT)
                        }
                    ).disposeQuietly()
            }
        }

        // Runs synchronously on the caller's thread, possibly before the queued address pass above
        // has run.
        val nextWaitingStart = calculateNextPaidWaitingStart()
        if (nextWaitingStart != null) {
            // Re-check addresses once the next paid waiting of an active item starts

            val msBeforeNextStart = Seconds.secondsBetween(clock.now(), nextWaitingStart).seconds + 1L

            // The delay is whole seconds until the start plus one. For example, with now at
            // 12:04:58.000 and the start at 12:05:00.400, secondsBetween gives 2 and the delay is
            // 3 s. That lands after the start, so the strict isBefore check accepts the address.
            locationTimer?.dispose()
            locationTimer = scheduler.scheduleDirect(
                {
                Log.logDebugWithTag(TAG, "Paid waiting just starter, re-checking addresses")
                // Replays the same location; this also re-arms the timer for the following start.
                onLocationReceived(newLocation)
            },
                msBeforeNextStart,
                TimeUnit.SECONDS
            )
        }
    }

    /**
     * Public interface
     */

    /**
     * Returns paid waiting interruption
     */
    fun getInterruption(orderId: String, addressId: String): PaidWaitingInterruption? {
        // Reads the current in-memory snapshot directly, without going through the scheduler.
        return findInterruption(orderId, addressId)
    }

    /**
     * Returns paid waiting interruptions for certain address
     */
    fun getPaidWaitingInterruptionsObservable(
        orderId: String?,
        addressId: String?
    ): Observable<List<PaidWaitingInterruption>> {
        // A null id matches anything. Lists with no match are suppressed, so subscribers only see
        // lists that contain their order or address.
        return interruptionsSubject
            .map { interruptions ->
                interruptions.filter {
                    (orderId == null || it.orderId == orderId) && (addressId == null || it.addressId == addressId)
                }
            }
            .filter { it.isNotEmpty() }
    }

    /**
     * Notifications
     */

    fun observeNotifications(): Flowable<PushNotification> {
        // hide() stops callers from casting back to the processor and emitting into it.
        return notificationsRelay.hide()
    }

    fun onLocationDisabled() {
        // Interrupts every eligible address regardless of distance. The event carries no reason or
        // coordinates, and no re-check is scheduled.
        runForEachActiveNonInterruptedAddress { order, address, now ->
            addInterruption(order, address, now)

            Log.logDebugWithTag(TAG, "onLocationDisabled: location disabled for ${order.id} ${address.id}")

            Analytics.logEvent(
                OrderPointPaidWaitingTimerStoppedEvent(
                    orderId = order.id,
                    pointId = address.id,
                    freeWaitingSeconds = address.getFreeWaitingSecondsElapsedFromArrival(now),
                    paidWaitingSeconds = address.getPaidWaitingSeconds(now),
                    timerStopDateTime = now,
                    arrivalDateTime = address.arrivalDateTime!!
                )
            )
        }
    }

    companion object {
        private const val TAG = "PaidWaitingProvider"
    }

}
