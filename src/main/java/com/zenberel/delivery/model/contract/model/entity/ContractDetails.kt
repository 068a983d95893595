package com.zenberel.delivery.model.contract.model.entity

import com.google.gson.annotations.SerializedName

/**
 * One order of the contract, stored as a row of the OrderEntity table under its contract. The
 * contract answer's extras carry it under the same (column) names.
 */
class ContractDetails(
    @SerializedName("order_id") val orderId: Long?,
    @SerializedName("matter") val matter: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("backpayment_amount") val backpaymentAmount: String?,
    @SerializedName("when_start") val whenStart: String?,
    @SerializedName("order_name") val orderName: String?,
    @SerializedName("dispatcher_phone") val dispatcherPhone: String?,
    @SerializedName("contact_person") val contactPerson: String?,
    @SerializedName("contact_phone") val contactPhone: String?,
    @SerializedName("contact_phone_alt") val contactPhoneAlt: String?,
    @SerializedName("require_loading") val requireLoading: Boolean,
    @SerializedName("note") val note: String?,
    @SerializedName("note_for_courier") val noteForCourier: String?,
    @SerializedName("note_for_order") val noteForOrder: String?,
    @SerializedName("total_weight_kg") val totalWeightKg: Int?,
    @SerializedName("total_weight_label") val totalWeightLabel: String?,
    @SerializedName("detail_currency_from_client") val detailCurrencyFromClient: String?,
    @SerializedName("payment_method") val paymentMethod: String?,
    @SerializedName("backpayment_details") val backpaymentDetails: String?,
    @SerializedName("backpayment_complete") val backpaymentComplete: Boolean,
    @SerializedName("is_backpayment_photo_required") val isBackpaymentPhotoRequired: Boolean,
    @SerializedName("is_motobox_required") val isMotoboxRequired: Boolean,
) {
    /** [parent_id]: the contract's id, set before the row is written. */
    var contractId: Int? = null
}
