/*
 * Reports a courier's responses to on-demand order popups to the server, with each report tagged
 * with the device's current coordinates. Every public method first resolves a location, builds the
 * matching request from the popup id and that fix, and sends it through the API; nothing is sent
 * if no location can be obtained. Accepting also waits on the order provider for single orders
 * once the server has confirmed the accept, while batches finish as soon as the accept succeeds.
 */
package com.zenberel.delivery.model.on_demand_popup

import android.location.Location

import com.zenberel.delivery.model.order.awaitOrderIsActive
import com.zenberel.delivery.model.on_demand_popup.local.OnDemandPushStatus
import com.zenberel.delivery.model.order_popup.local.OrderPopup

import io.reactivex.Completable
import io.reactivex.Single

import remote.AcceptOrderRequest
import remote.MarkPopupDisplayedRequest
import remote.OnDemandPopupApi
import remote.RejectOrderRequest

import api.ApiBuilder

import elmerel.ElmeRelStatus

import ru.mibetec.base.model.network.ApiType
import ru.mibetec.base.utils.ExponentialBackoff
import ru.mibetec.model.location.LocationTrackingProvider
import ru.mibetec.model.order.OrderProviderContract
import ru.mibetec.model.shared.order_list.OrderListItemType

class OnDemandPopupProvider(
    apiBuilder: ApiBuilder,
    private val locationTrackingProvider: LocationTrackingProvider,
    private val orderProvider: OrderProviderContract
) : OnDemandPopupProviderContract {

    /**
     * The API client is built once per provider instance and shared by all four calls.
     */
    private val api = apiBuilder.build(OnDemandPopupApi::class.java, ApiType.NEW_2_x, name = "OnDemandPopupApi")

    /**
     * Reports that the popup reached the user in time, using the RECEIVED status.
     */
    override fun markPopupDisplayed(orderPopup: OrderPopup): Completable =
        getCurrentLocation()
            .map {
                MarkPopupDisplayedRequest(
                    orderPopup.popupId,
                    it.latitude,
                    it.longitude,
                    OnDemandPushStatus.RECEIVED
                )
            }
            .flatMapCompletable(api::markPopupDisplayed)

    /**
     * Uses the same request type and endpoint as markPopupDisplayed; only the RECEIVED_TOO_LATE
     * status tells the server the popup arrived late.
     */
    override fun markPopupExpired(orderPopup: OrderPopup): Completable =
        getCurrentLocation()
            .map {
                MarkPopupDisplayedRequest(
                    orderPopup.popupId,
                    it.latitude,
                    it.longitude,
                    OnDemandPushStatus.RECEIVED_TOO_LATE
                )
            }
            .flatMapCompletable(api::markPopupDisplayed)

    /**
     * Turns the server's reply into a ElmeRelStatus for the caller.
     */
    override fun rejectPopup(orderPopup: OrderPopup): Single<ElmeRelStatus> =
        getCurrentLocation()
            .map {
                RejectOrderRequest(
                    orderPopup.popupId,
                    it.latitude,
                    it.longitude
                )
            }
            .flatMap(api::rejectOrder)
            .map { dto -> ElmeRelStatus(dto) }

    /**
     * Completes only after the accept call succeeds and, for an ORDER item, after
     * awaitOrderIsActive on its item id completes; an error at either stage fails the whole chain.
     */
    override fun acceptPopup(orderPopup: OrderPopup): Completable =
        getCurrentLocation()
            .map {
                AcceptOrderRequest(
                    orderPopup.popupId,
                    it.latitude,
                    it.longitude
                )
            }
            .flatMapCompletable(api::acceptOrder)
            .andThen(Completable.defer {
                // This when is the lambda's result, so it must cover every OrderListItemType
                // value; a new type needs a branch here.
                when (orderPopup.orderListItemType) {
                    OrderListItemType.ORDER -> orderProvider.awaitOrderIsActive(orderPopup.orderListItemId)
                    OrderListItemType.BATCH -> Completable.complete()
                }
            })

    // Uses the last known location if there is one, otherwise waits for a new fix with retries
    private fun getCurrentLocation(): Single<Location> =
        locationTrackingProvider.lastLocation?.let { Single.just(it) } ?:
        locationTrackingProvider.acquireCurrentLocation()
            .retryWhen(ExponentialBackoff())
}
