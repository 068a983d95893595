/*
 * Supplies the vehicle type tree through RoomNetworkResource: fetchRemote loads DTOs from the API,
 * saveResponse replaces stored types and models, and getCachedData rebuilds the tree from the
 * database or, when it is empty, from a bundled JSON resource. buildTypeTree flattens trees for
 * storage, and attachChildren reassembles them through parentTypeId links.
 */
package ru.mibetec.model.vehicle.local

import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import org.joda.time.Period
import remote.VehicleApi
import remote.VehicleTypeDto
import app.locale.resources.TextSource
import ru.mibetec.base.model.database.DaoProvider
import ru.mibetec.base.model.network_resource.RoomNetworkResource
import ru.mibetec.model.vehicle.VehicleIds
import time.Clock

class VehicleTypeListNetworkResource(
    private val api: VehicleApi,
    private val database: DaoProvider,
    private val rawResourceReader: TextSource,
    clock: Clock
) :
    RoomNetworkResource<List<VehicleTypeDto>, List<VehicleType>>(clock, database, "single") {

    private val vehicleTypeDao = database.getDao(VehicleTypeDao::class.java)

    private val period: Period = Period.minutes(15)

    // Types bundled with the app, used while the database holds none
    private val cachedTypes by lazy {
        // Parsed on first access only; each root DTO is flattened together with its subtypes into
        // one list.
        val json = rawResourceReader.loadText(VehicleIds.rawResId)
        val listType = object : TypeToken<List<VehicleTypeDto>>() {}.type
        val g = GsonBuilder().create()
        val list = mutableListOf<VehicleType>()
        g.fromJson<List<VehicleTypeDto>>(
            json,
            listType
        ).forEach { typeDto ->
            list.addAll(buildTypeTree(null, typeDto))
        }
        list
    }

    override fun fetchRemote(): Single<List<VehicleTypeDto>> {
        return api.queryVehicleTypes().map {
            it.types
        }
    }

    override fun getUpdatePeriod() = period

    override fun getCachedData(): List<VehicleType> {
        val typesWithModels = vehicleTypeDao.getTypesWithModels()

        if (typesWithModels.isEmpty()) {
            // Roots are the types with no parent; attachChildren then mutates the shared cached
            // objects, rebuilding their children on every call.
            return cachedTypes.filter { it.parentTypeId == null }.onEach { attachChildren(it, cachedTypes) }
        }

        // Each row's models are copied onto its type; a null vehicle or vehicles field throws.
        typesWithModels.forEach {
            it.vehicle!!.models = it.vehicles!!
        }
        val types = typesWithModels.map { it.vehicle!! }
        val roots = types.filter { it.parentTypeId == null }
        roots.forEach { root -> attachChildren(root, types) }

        return roots
    }

    override fun saveResponse(response: List<VehicleTypeDto>) {
        database.runInTransaction {
            // Old rows are removed before insertion so that stale types or models do not remain.
            vehicleTypeDao.deleteAllTypes()
            vehicleTypeDao.deleteAllModels()

            val types = mutableListOf<VehicleType>()
            response.forEach { rootDto ->
                types.addAll(buildTypeTree(null, rootDto))
            }
            val models = types.flatMap { it.models }

            vehicleTypeDao.insertTypes(types)
            vehicleTypeDao.insertModels(models)
        }
    }

    /**
     * Depth-first; scans the whole list for each node.
     */
    private fun attachChildren(parent: VehicleType, list: List<VehicleType>) {
        parent.children = list.filter { it.parentTypeId == parent.id }
        parent.children.forEach { attachChildren(it, list) } // recursive add
    }

    /**
     * Pre-order flattening: for a root A with subtypes B (with child C) and D, it returns [A, B,
     * C, D], each carrying its parent's id as parentTypeId.
     */
    private fun buildTypeTree(parent: VehicleType?, dto: VehicleTypeDto): List<VehicleType> {
        val type = VehicleType(parent, dto)
        return mutableListOf(type)
            .apply {
                dto.subtypes?.forEach {
                    addAll(buildTypeTree(type, it))
                }
            }
    }
}
