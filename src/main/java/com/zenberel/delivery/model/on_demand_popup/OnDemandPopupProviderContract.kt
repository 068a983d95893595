package com.zenberel.delivery.model.on_demand_popup

import com.zenberel.delivery.model.order_popup.local.OrderPopup

import io.reactivex.Completable
import io.reactivex.Single

import elmerel.ElmeRelStatus

interface OnDemandPopupProviderContract {
    /**
     * Each method takes the popup the user saw and sends one response about it to the server.
     */
    fun markPopupDisplayed(orderPopup: OrderPopup): Completable

    fun markPopupExpired(orderPopup: OrderPopup): Completable

    /**
     * Only rejection returns a result; the other three calls just complete or fail.
     */
    fun rejectPopup(orderPopup: OrderPopup): Single<ElmeRelStatus>

    fun acceptPopup(orderPopup: OrderPopup): Completable
}
