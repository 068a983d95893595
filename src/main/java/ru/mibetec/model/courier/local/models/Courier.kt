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

    /** The main money balance ("main" type, else the first money one); negative while the courier owes. */
    val balance: java.math.BigDecimal
        get() = balances.filter { !it.isPointsBalance }.let { money ->
            (money.firstOrNull { it.type == "main" } ?: money.firstOrNull())?.amount ?: java.math.BigDecimal.ZERO
        }

    /** The money held back from the balance, shown beside it; null when the server sends none. */
    val additionalBalance: java.math.BigDecimal? get() = courierEntity.balanceLicHoldAmount

    val bankId: String? get() = courierEntity.bankId

    /** The points balances, added up. */
    val points: java.math.BigDecimal
        get() = balances.filter { it.isPointsBalance }.fold(java.math.BigDecimal.ZERO) { sum, b -> sum + b.amount }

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

    /** The courier works in the on-demand (taxi) mode. */
    val isOnDemand: Boolean get() = courierEntity.isWorkingInTaxiMode

    /** The value the server holds for [requisite], or null when it sent none. */
    fun getRequisiteValue(requisite: com.zenberel.delivery.model.user.requisites.structure.Requisite): String? =
        requisites.firstOrNull { it.key == requisite.key }?.value

    fun getRequisite(requisite: com.zenberel.delivery.model.user.requisites.structure.Requisite): String? = getRequisiteValue(requisite)

    /** The server lists [requisite] in this courier's profile and does not hide it. */
    fun hasRequisite(requisite: com.zenberel.delivery.model.user.requisites.structure.Requisite): Boolean =
        requisites.any { it.key == requisite.key } && requisite.key !in courierEntity.rawHiddenFields

    fun isRequisiteAvailable(requisite: com.zenberel.delivery.model.user.requisites.structure.Requisite): Boolean = hasRequisite(requisite)

    fun isRequisiteFilled(requisite: com.zenberel.delivery.model.user.requisites.structure.Requisite): Boolean =
        !getRequisiteValue(requisite).isNullOrBlank()

    /** The courier may change [requisite] in the profile (the server lists it as editable). */
    fun canEdit(requisite: com.zenberel.delivery.model.user.requisites.structure.Requisite): Boolean =
        requisite.key in courierEntity.rawEditableFields

    fun isRequisiteEditable(requisite: com.zenberel.delivery.model.user.requisites.structure.Requisite): Boolean = canEdit(requisite)

    fun isRequisiteVisible(requisite: com.zenberel.delivery.model.user.requisites.structure.Requisite): Boolean = hasRequisite(requisite)

    /** The bound bank cards: their banks' integration codes and masked numbers; binding needs bank integration. */
    val bankCardBankIds: List<String> get() = courierEntity.bankCardIntegrationCodes
    val bankCardMaskedPans: List<String> get() = courierEntity.maskedBankCardNumbers
    val isBankCardBindingAvailable: Boolean get() = courierEntity.isBankIntegrationAllowed

    /** The courier has accepted the backpack offer, so the backpack screens show obtaining it. */
    fun hasBackpack(): Boolean = courierEntity.isBackpackPublicOfferAccepted

    /** The server lists this field in the courier's profile and does not hide it. */
    fun isFieldAvailable(field: fields.ProfileFieldKey): Boolean =
        requisites.any { it.key == field.key } && field.key !in courierEntity.rawHiddenFields

    /** The residence address and its postal code from the profile. */
    val address: String? get() = courierEntity.address
    val postalCode: String? get() = courierEntity.addressPostalIndex

    /** The courier's documents have been checked: the profile is approved. */
    val isRequisitesVerified: Boolean get() = status == CourierEntity.Status.APPROVED

    /** The couriers who recommended this one, in the order the profile lists them. */
    val recommenders: List<Recommender> get() = courierEntity.recommenders

    /** Whether the server lets the courier change the profile field [key] (e.g. "bank_id"). */
    fun isFieldEditable(key: String): Boolean = key in courierEntity.rawEditableFields

    /** New-order alerts ring: the profile sends no sound switch, so sound stays on. */
    fun isSoundEnabled(): Boolean = true

    /** Every one of [required] is filled in. */
    fun hasPassportRequisites(required: List<com.zenberel.delivery.model.user.requisites.structure.Requisite>): Boolean =
        required.all { isRequisiteFilled(it) }

    /** Onboarding popups are shown to every courier: the profile carries no switch of its own for them. */
    val hasOnboardingEnabled: Boolean get() = true

    /** The ban is final: the courier is banned and the review has rejected the courier. */
    val isBanConfirmed: Boolean get() = isBanned && status == CourierEntity.Status.REJECTED

    val inn: String? get() = courierEntity.inn

    /** The bank account and the bank's BIK that payouts go to. */
    val accountNumber: String? get() = courierEntity.bankAccount
    val bankBik: String? get() = courierEntity.bankId

    /** Where the courier's document photo of [type] can be loaded from, or null when there is none. */
    fun getPhotoUrl(type: Photo.Type): String? = photos.firstOrNull { it.type == type }?.url

    /** The courier's money balance (not points); below zero it is a debt to pay off. */
    val debt: java.math.BigDecimal? get() = balances.filter { !it.isPointsBalance }.let { money ->
        (money.firstOrNull { it.type == "main" } ?: money.firstOrNull())?.amount
    }

    // Main screen and taxi mode flags
    val isWorking: Boolean get() = courierEntity.working
    val isContractRoute: Boolean get() = courierEntity.isRouteExists
    val isTaxiMode: Boolean get() = courierEntity.isWorkingInTaxiMode
    /** Taxi mode in which orders are assigned automatically. */
    val isTaxiModeWithOrders: Boolean get() = courierEntity.isWorkingInTaxiMode && courierEntity.isTaxiModeAutoAssignEnabled
    val hasTimeslots: Boolean get() = courierEntity.isTimeslotsEnabled
    val reminder: CourierEntity.Reminder? get() = courierEntity.reminder
    val isAutoAssignInTaxiModeEnabled: Boolean get() = courierEntity.isTaxiModeAutoAssignEnabled
    val isAutoAssignEnabled: Boolean get() = courierEntity.isTaxiModeAutoAssignEnabled
    /** The courier may switch auto-assignment, so its status is shown. */
    val isStatusVisible: Boolean get() = courierEntity.isTaxiModeAutoAssignSettable
    val isInService: Boolean get() = courierEntity.working
    /** Earnings increase in percent (price surge), or null when there is none. */
    val surgePercent: Int? get() = courierEntity.earningsIncreasedPercent
    fun unreadTimeslotsCount(): Int = courierEntity.unseenTimeSlotDaysCount
    val name: String? get() = courierEntity.name
    val surname: String? get() = courierEntity.surname
    val middleName: String? get() = courierEntity.middleName
    val mapLayers: List<MapLayer> get() = visibleMapLayers
    val isBatchesEnabled: Boolean get() = courierEntity.isOrderBatchesEnabled
    val isAvailableOrdersHidden: Boolean get() = courierEntity.isOrderListTabHidden

    /** How the review judged [requisite], or null when the server sent none for it. */
    fun getRequisiteStatus(requisite: com.zenberel.delivery.model.user.requisites.structure.Requisite): Requisite.Status? =
        requisites.firstOrNull { it.key == requisite.key }?.status

    val firstName: String? get() = courierEntity.name
    val lastName: String? get() = courierEntity.surname
    /** The name parts that are set, first to last, joined by spaces. */
    val fullName: String get() = listOfNotNull(name, middleName, surname).joinToString(" ")
    val passportNumber: String? get() = courierEntity.passportNumber

    /** The courier's uploaded copy of [document] (its requisite with a value), or null when none is stored. */
    fun getLocalCopy(document: Quarantine.Document.Local): Requisite? =
        requisites.firstOrNull { it.key == document.requisiteName && !it.value.isNullOrBlank() }

    /** The server lets the courier upload [document] (its requisite is editable). */
    fun isUploadable(document: Quarantine.Document.Local): Boolean =
        document.requisiteName in courierEntity.rawEditableFields
}
