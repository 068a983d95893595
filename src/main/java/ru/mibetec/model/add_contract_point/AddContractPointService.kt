/*
 * Lets callers validate an address against the courier's and the address's locations as a
 * Completable, and add the point with a photo, getting an AddContractPointStatus.
 */
package ru.mibetec.model.add_contract_point

import android.graphics.Bitmap
import contract.checkin.AddContractPointStatus
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.utils.GeoLocation

interface AddContractPointService {

    fun validateAddPointAddress(
        courierLocation: GeoLocation,
        addressLocation: GeoLocation,
        address: String
    ): Completable

    fun addPoint(
        courierLocation: GeoLocation,
        addressLocation: GeoLocation,
        address: String,
        photo: Bitmap
    ): Single<AddContractPointStatus>
}
