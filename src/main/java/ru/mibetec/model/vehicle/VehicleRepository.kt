/*
 * Declares the vehicle operations: saving and deleting vehicles, fetching certificate images, and
 * vehicle-type lookups.
 */
package ru.mibetec.model.vehicle

import android.graphics.Bitmap
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.model.network_resource.NetworkResource
import ru.mibetec.model.vehicle.local.CourierTransportType
import ru.mibetec.model.vehicle.local.VehicleType

interface VehicleRepository {
    /**
     * plate is the only non-nullable field, and VehicleProvider treats a null id as a new vehicle.
     */
    fun saveVehicle(
        id: String?,
        name: String?,
        volume: String?,
        tonnage: String?,
        plate: String,
        region: String?,
        color: String?,
        typeId: String?,
        bitmap: Bitmap?
    ): Completable

    fun deleteVehicle(id: String): Completable

    fun getVehicleTypeListResource(): NetworkResource<List<VehicleType>>

    fun downloadRegistrationCertificate(id: String): Single<Bitmap>

    /**
     * Returns plain values rather than streams, so implementations may block the caller to produce
     * them.
     */
    fun getTransportTypes(): List<CourierTransportType>

    fun getSelectedTransportType(): CourierTransportType?

    fun getVehicleTypeTree(): List<VehicleType>
}
