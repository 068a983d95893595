/*
 * Builds the single-tap booking API client through ApiBuilder, always with the NEW_2_x API type
 * and a fixed client name.
 */
package ru.mibetec.model.singletapbooking.local

import booking.SingleTapBookingApi

import api.ApiBuilder

import ru.mibetec.base.model.network.ApiType

class SingleTapBookingProviderFactory() {
    fun createApi(builder: ApiBuilder): SingleTapBookingApi {
        return builder
            .create(
                SingleTapBookingApi::class.java,
                apiType = ApiType.NEW_2_x,
                name = "SingleTapBookingApi"
            )
    }
}
