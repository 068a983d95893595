package ru.mibetec.model.courier.local.models

import org.joda.time.DateTime

/**
 * The logged-in courier: the profile ([courierEntity]), the contract statistics and whether the server has
 * approved this device. One row of the `couriers` table; the server sends it as
 * {"courier": {...}, "contracts_statistics": {...}, "courier_device": {"status": ...}}.
 */
data class Courier(
    val courierEntity: CourierEntity,
    val contractsStatistics: ContractsStatistics = ContractsStatistics(),
    val deviceStatus: DeviceStatus = DeviceStatus.APPROVED,
) {
    val id: Int get() = courierEntity.id
    val status: CourierEntity.Status get() = courierEntity.status
    val working: Boolean get() = courierEntity.working
    val phone: String get() = courierEntity.phone
    val regionId: Int get() = courierEntity.regionId
    val email: String? get() = courierEntity.email
    val rating: Double get() = courierEntity.rating
    val calculatedRating: Double? get() = courierEntity.calculatedRating
    val registeredDate: DateTime? get() = courierEntity.registeredDate
    val vehicleTypeId: Int get() = courierEntity.vehicleTypeId
    val statistics: CourierEntity.Statistics get() = courierEntity.statistics
    val completedContractsCount: Int get() = courierEntity.completedContractsCount
    val requisites: List<Requisite> get() = courierEntity.requisites
    val vehicles: List<Vehicle> get() = courierEntity.vehicles
    val photos: List<Photo> get() = courierEntity.photos
    val balances get() = courierEntity.balances
    val quarantine: Quarantine? get() = courierEntity.quarantine
    val hasBicycle: Boolean get() = courierEntity.hasBicycle
    val mainScreen: MainScreen? get() = courierEntity.defaultMainScreen
    val russianSelfEmployedStatus: RussianSelfEmployedStatus get() = courierEntity.russianSelfEmployedStatus
    val visibleMapLayers: List<MapLayer> get() = courierEntity.visibleMapLayers
    val promoCode: String? get() = courierEntity.promoCode

    val selfEmployedStatus: RussianSelfEmployedStatus get() = courierEntity.russianSelfEmployedStatus

    /** The status as the self-employment screens read it (Kotlin callers call it as a function). */
    @JvmName("russianSelfEmployedStatusOrNull")
    fun getRussianSelfEmployedStatus(): RussianSelfEmployedStatus? = russianSelfEmployedStatus

    /** The courier is banned while the server reports a ban that has no end time or has not ended yet. */
    val isBanned: Boolean
        get() = courierEntity.ban != null && courierEntity.banEndTime?.isAfterNow != false

    fun getBan(): Ban? = courierEntity.ban

    /** Read by the ban screen: the ban is in effect under the same rule as [isBanned]. */
    val isBanEffective: Boolean get() = isBanned

    /** The end of a temporary ban; null for a ban without an end. */
    val banDuration: DateTime? get() = courierEntity.banEndTime

    fun getBanTitle(): String? = courierEntity.banTitle

    fun getBanReason(): String? = courierEntity.banDetails

    val isPartner: Boolean get() = courierEntity.isPartnerCourier
}
