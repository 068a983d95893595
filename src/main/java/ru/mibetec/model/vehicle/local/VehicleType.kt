/*
 * Represents a node of a vehicle type tree built from VehicleTypeDto, holding its models and, once
 * set after construction, its child types. Equality, hash and toString cover only the constructor
 * properties, so children and models never affect them.
 */
package ru.mibetec.model.vehicle.local

import remote.VehicleTypeDto
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.SharedPreferencesCountryProvider

class VehicleType(

    val id: Int,

    val parentTypeId: Int?,

    val name: String,

    val description: String?,

    val tags: List<VehicleTag>,

    val isTransportType: Boolean,

    val sortOrder: Int

) {

    /**
     * Empty until set after construction, for example by attachChildren in
     * VehicleTypeListNetworkResource.
     */
    var children: List<VehicleType> = emptyList()

    var models: List<VehicleModel> = emptyList()

    /**
     * Evaluated once at construction: true when the stored country is IN or VN, or when the tags
     * include TRUCK; a later country change does not update it.
     */
    val isVehicleRequired: Boolean =
        Country.IN == SharedPreferencesCountryProvider.getProvider().country ||
            Country.VN == SharedPreferencesCountryProvider.getProvider().country ||
            tags.contains(VehicleTag.TRUCK)

    /**
     * Unknown tag strings map to UNKNOWN, a missing isTransportType means false and a missing
     * sortOrder means 0; a null id or name throws via !!.
     */
    constructor(parentType: VehicleType?, dto: VehicleTypeDto) : this(
        id = dto.id!!,
        parentTypeId = parentType?.id,
        name = dto.name!!,
        description = dto.description,
        tags = dto.tags?.map { VehicleTag.fromString(it) } ?: emptyList(),
        isTransportType = dto.isTransportType == true,
        sortOrder = dto.sortOrder ?: 0
    ) {
        // Each model gets this type's id as its typeId.
        models = dto.models?.map { modelDto -> VehicleModel(dto.id!!, modelDto) } ?: emptyList()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VehicleType) return false

        if (id != other.id) return false
        if (parentTypeId != other.parentTypeId) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (tags != other.tags) return false
        if (isTransportType != other.isTransportType) return false
        if (sortOrder != other.sortOrder) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (parentTypeId ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        result = 31 * result + (if (isTransportType) 1 else 0)
        result = 31 * result + sortOrder
        return result
    }

    override fun toString(): String {
        return "VehicleType(id=$id, parentTypeId=$parentTypeId, name=$name, description=$description, tags=$tags, isTransportType=$isTransportType, sortOrder=$sortOrder)"
    }
}
