/*
 * Implements the vehicle repository over remote APIs and a vehicle-type network resource. Saving
 * sends an add request when no id is given and an edit request otherwise, encoding an optional
 * certificate bitmap as Base64. Downloading a certificate decodes the Base64 image back into a
 * bitmap. Transport types come from the first snapshot of the type resource that has a payload;
 * they are flattened depth-first, filtered, sorted by sortOrder and mapped to
 * CourierTransportType. The selected type is matched against the current courier's vehicleTypeId.
 */
package ru.mibetec.model.vehicle

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import io.reactivex.Completable
import io.reactivex.Single
import ru.mibetec.base.utils.BitmapCodec
import ru.mibetec.base.utils.CertificateResponse
import ru.mibetec.model.courier.CourierProvider
import ru.mibetec.model.vehicle.local.CourierTransportType
import ru.mibetec.model.vehicle.local.VehicleType
import ru.mibetec.model.vehicle.local.VehicleTypeListNetworkResource
import remote.AddVehicleRequest
import remote.DeleteVehicleRequest
import remote.EditVehicleRequest
import remote.VehicleApi
import remote.VehicleImageRegistrationApi

class VehicleProvider(
    private val api: VehicleApi,
    private val courierProvider: CourierProvider,
    private val vehicleImageRegistrationApi: VehicleImageRegistrationApi,
    private val vehicleTypeListNetworkResource: VehicleTypeListNetworkResource
) :
    VehicleRepository {

    override fun saveVehicle(id: String?, name: String?, volume: String?, tonnage: String?,
                             plate: String, region: String?, color: String?, typeId: String?,
                             bitmap: Bitmap?): Completable {
        // A null id means a new vehicle; every non-null id is sent as an edit of that vehicle.
        return if (id == null) {
            val addVehicleRequest = AddVehicleRequest(
                name = name,
                volume = volume,
                tonnage = tonnage,
                plate = plate,
                region = region,
                color = color,
                typeId = typeId,
                registrationCertificate = bitmap?.let {
                    BitmapCodec.encodeToBase64(
                        bitmap
                    )
                }
            )
            api.add(addVehicleRequest)
        } else {
            val editVehicleRequest = EditVehicleRequest(
                id = id,
                name = name,
                volume = volume,
                tonnage = tonnage,
                plate = plate,
                region = region,
                color = color,
                typeId = typeId,
                registrationCertificate = bitmap?.let {
                    BitmapCodec.encodeToBase64(
                        bitmap
                    )
                }
            )
            api.edit(editVehicleRequest)
        }
    }

    override fun deleteVehicle(id: String): Completable {
        return api.deleteVehicleById(DeleteVehicleRequest(vehicleId = id))
    }

    override fun getVehicleTypeListResource(): VehicleTypeListNetworkResource {
        return vehicleTypeListNetworkResource
    }

    override fun downloadRegistrationCertificate(id: String): Single<Bitmap> {
        return vehicleImageRegistrationApi.download(id)
            .map { response: CertificateResponse ->
                val decodedString = Base64.decode(response.image, Base64.DEFAULT)
                BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
            }
    }

    override fun getTransportTypes(): List<CourierTransportType> {
        // blockingGet waits on the calling thread until a snapshot with a non-null payload
        // arrives. The preceding filter is what makes the later payload!! hold.
        return getVehicleTypeListResource()
            .snapshotObservable
            .filter { it.payload != null }
            .firstOrError()
            .blockingGet()
            .payload!!
            .flatMap { vehicleType -> flattenTypes(vehicleType, mutableListOf()) }
            .filter { it.isTransportType }
            .sortedWith(TypeOrderComparator())
            .map { type ->
                CourierTransportType(
                    code = type.id,
                    name = type.name,
                    tags = type.tags
                )
            }
    }

    override fun getSelectedTransportType(): CourierTransportType? {
        // Yields null if no transport type's code equals the courier's vehicleTypeId. Each call
        // reloads, flattens and re-sorts the full type list.
        return getTransportTypes()
            .firstOrNull { it.code == courierProvider.courier3?.vehicleTypeId }
    }

    override fun getVehicleTypeTree(): List<VehicleType> {
        // Unlike getTransportTypes, this reads the current data without waiting and gives an empty
        // list when there is none. It keeps every type, not just transport types, with parents
        // listed before their children.
        return getVehicleTypeListResource().getCurrentData()
            .orEmpty()
            .map { vehicleType ->
                expandTypeTree(vehicleType)
            }
            .flatten()
    }

    /**
     * Pre-order walk that appends the node, then each subtree, into the shared accumulator. For
     * example, root A with children B (which has child C) and D yields A, B, C, D.
     */
    private fun flattenTypes(
        vehicleType: VehicleType, cumulativeList: MutableList<VehicleType>
    ): List<VehicleType> {
        cumulativeList.add(vehicleType)
        vehicleType.children
            .forEach { child -> flattenTypes(child, cumulativeList) }
        return cumulativeList
    }

    /**
     * Builds the same pre-order sequence as flattenTypes by concatenating new lists instead of
     * filling an accumulator.
     */
    private fun expandTypeTree(vehicleType: VehicleType): List<VehicleType> {
        return when {
            vehicleType.children.isEmpty() -> {
                listOf(vehicleType)
            }
            else -> {
                listOf(vehicleType) + vehicleType.children
                    .map { child ->
                        expandTypeTree(child)
                    }
                    .flatten()
            }
        }
    }

    /**
     * Sorts by ascending sortOrder, and compareValues puts nulls before any value. Because
     * sortedWith is stable, types with equal order keep their tree order.
     */
    class TypeOrderComparator : Comparator<VehicleType> {
        override fun compare(o1: VehicleType, o2: VehicleType): Int {
            return compareValues(o1.sortOrder, o2.sortOrder)
        }
    }
}
