/*
 * Models the contract answer as Gson reads it. ContractResponse holds the contract, its timeslot
 * and an extras block; ContractExtrasDto carries fees, guarantees, flags and the route;
 * RoutePointDto describes each stop of that route. Each @SerializedName ties a property to its
 * JSON key, so renaming a Kotlin property is harmless but changing the string breaks the mapping.
 * Every property is nullable with a null default, so Kotlin also emits a no-argument constructor
 * that Gson can use, and a key missing from the JSON leaves its property null. Amounts stay as
 * text, and the JsonElement properties keep their subtree as a generic JSON tree.
 */
package responses

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zenberel.delivery.model.contract.model.dto.TimeSlotDto
import com.zenberel.delivery.model.contract.model.entity.ContractDetails
import contractapi.ContractDto

/**
 * The contract answer: the contract, its timeslot and the route extras. With no (active) contract,
 * contract and timeslot are null.
 */
class ContractResponse(
    @SerializedName("contract") val contract: ContractDto? = null,
    @SerializedName("timeslot") val timeslot: TimeSlotDto? = null,
    @SerializedName("extras") val extras: ContractExtrasDto? = null,
)

/**
 * What the contract screen shows beyond the contract summary. Amounts are decimal text, dates ISO
 * 8601 text; the raw fields are stored as their JSON text.
 */
class ContractExtrasDto(
    @SerializedName("is_drop_off_required") val isDropOffRequired: Boolean? = null,
    @SerializedName("group") val group: String? = null,
    @SerializedName("max_allowed_buyout_amount") val maxAllowedBuyoutAmount: String? = null,
    @SerializedName("contract_abandon_fee") val contractAbandonFee: String? = null,
    @SerializedName("contract_late_abandon_fee") val contractLateAbandonFee: String? = null,
    @SerializedName("charge_abandon_fee_as_late") val chargeAbandonFeeAsLate: Boolean? = null,
    @SerializedName("abandon_fee_apply_start") val abandonFeeApplyStart: String? = null,
    @SerializedName("contract_abandon_methods") val contractAbandonMethods: List<String>? = null,
    @SerializedName("base_guarantee_amount") val baseGuaranteeAmount: String? = null,
    @SerializedName("estimated_per_minute_guarantee_amount") val estimatedPerMinuteGuaranteeAmount: String? = null,
    @SerializedName("estimated_total_guarantee_amount") val estimatedTotalGuaranteeAmount: String? = null,
    @SerializedName("passed_per_minute_guarantee_amount") val passedPerMinuteGuaranteeAmount: String? = null,
    @SerializedName("rules_title") val rulesTitle: String? = null,
    @SerializedName("rules_url") val rulesUrl: String? = null,
    @SerializedName("note") val note: String? = null,
    @SerializedName("empty_route_title") val emptyRouteTitle: String? = null,
    @SerializedName("empty_route_subtitle") val emptyRouteSubtitle: String? = null,
    @SerializedName("empty_route_description") val emptyRouteDescription: String? = null,
    @SerializedName("timeslot_mode") val timeslotMode: String? = null,
    @SerializedName("is_composite_payment_enabled") val isCompositePaymentEnabled: Boolean? = null,
    @SerializedName("guaranteed_amount") val guaranteedAmount: String? = null,
    @SerializedName("guaranteed_amount_per_minute") val guaranteedAmountPerMinute: String? = null,
    @SerializedName("manual_assign_orders") val manualAssignOrders: JsonElement? = null,
    @SerializedName("start_point_arrival_info") val startPointArrivalInfo: JsonElement? = null,
    @SerializedName("is_return_to_start_point_supposed") val isReturnToStartPointSupposed: Boolean? = null,
    @SerializedName("is_manual_orders_selection_allowed") val isManualOrdersSelectionAllowed: Boolean? = null,
    @SerializedName("is_new_timeslot_tariff") val isNewTimeslotTariff: Boolean? = null,
    @SerializedName("total_courier_payment") val totalCourierPayment: String? = null,
    @SerializedName("is_total_courier_payment_approximate") val isTotalCourierPaymentApproximate: Boolean? = null,
    @SerializedName("payout_distribution_data") val payoutDistributionData: JsonElement? = null,
    @SerializedName("payment_details_rows") val paymentDetailsRows: JsonElement? = null,
    @SerializedName("short_tariff_details") val shortTariffDetails: JsonElement? = null,
    @SerializedName("similar_time_slots") val similarTimeSlots: JsonElement? = null,
    @SerializedName("bookable") val bookable: Boolean? = null,
    @SerializedName("is_need_only_started_geo_keypoint") val isNeedOnlyStartedGeoKeypoint: Boolean? = null,
    @SerializedName("is_confirmation_enabled") val isConfirmationEnabled: Boolean? = null,
    @SerializedName("confirmation_period_start_before_contract_start_hours") val confirmationPeriodStartBeforeContractStartHours: Int? = null,
    @SerializedName("confirmation_period_end_before_contract_start_hours") val confirmationPeriodEndBeforeContractStartHours: Int? = null,
    @SerializedName("is_online_mode_enabled") val isOnlineModeEnabled: Boolean? = null,
    @SerializedName("go_online_notification_title") val goOnlineNotificationTitle: String? = null,
    @SerializedName("online_time_info") val onlineTimeInfo: JsonElement? = null,
    @SerializedName("can_start_point_execution_in_any_order") val canStartPointExecutionInAnyOrder: Boolean? = null,
    @SerializedName("orders") val orders: List<ContractDetails>? = null,
    @SerializedName("route_points") val routePoints: List<RoutePointDto>? = null,
)

/**
 * One stop of the contract's route, as listed in ContractExtrasDto.routePoints. pointId is an Int
 * while orderId is a Long, so a point_id beyond the Int range makes Gson fail the whole parse,
 * while order_id gets the Long range; orderId is null when order_id is absent or null. The
 * estimated_* times and compositePayAmount arrive as text and are not parsed here. executionStatus
 * and pointDeliveryStatus are kept as sent strings with no enum mapping, so an unknown status is
 * kept rather than rejected.
 */
class RoutePointDto(
    @SerializedName("point_id") val pointId: Int? = null,
    @SerializedName("order_id") val orderId: Long? = null,
    @SerializedName("address") val address: String? = null,
    @SerializedName("subway_station_name") val subwayStationName: String? = null,
    @SerializedName("subway_station_color") val subwayStationColor: String? = null,
    @SerializedName("estimated_arrival_datetime") val estimatedArrivalDatetime: String? = null,
    @SerializedName("estimated_late_arrival_datetime") val estimatedLateArrivalDatetime: String? = null,
    @SerializedName("estimated_visited_datetime") val estimatedVisitedDatetime: String? = null,
    @SerializedName("execution_status") val executionStatus: String? = null,
    @SerializedName("composite_pay_amount") val compositePayAmount: String? = null,
    @SerializedName("is_time_hidden") val isTimeHidden: Boolean? = null,
    @SerializedName("point_delivery_status") val pointDeliveryStatus: String? = null,
)
