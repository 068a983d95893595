/*
 * Bodies sent to and read from the cash-on-delivery endpoints, mapped by Gson through their
 * serialized names. Requests are data classes whose ids are required. CodPaymentDto and
 * CodPaymentStatusResponse default every field, so an absent field reads as null or false.
 */
package codapi

import com.google.gson.annotations.SerializedName
import ru.mibetec.model.order.local.CodPaymentType

/**
 * paymentType is sent as a string, while Details.type is read by Gson into CodPaymentType.
 */
data class ChoosePaymentTypeRequest(
    @SerializedName("payment_type") val paymentType: String,
    @SerializedName("order_id") val orderId: String,
    @SerializedName("address_id") val addressId: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("lat") val lat: Double?,
    @SerializedName("lon") val lon: Double?,
    @SerializedName("paid_waiting_minutes") val paidWaitingMinutes: Int?
)

data class ShareCodPaymentRequest(
    @SerializedName("id") val id: Int,
    @SerializedName("phone") val phone: String?
)

/**
 * The iBox login may be null; the access code may not.
 */
data class TapToGoAccessCodeRequest(
    @SerializedName("ibox_login") val iboxLogin: String?,
    @SerializedName("tap_to_go_access_code") val tapToGoAccessCode: String
)

/**
 * No details means the recipient pays in cash.
 */
class CodPaymentDto(
    @SerializedName("details") val details: Details? = null,
    @SerializedName("has_cod_debt") val hasCodDebt: Boolean = false,
    @SerializedName("cod_debt_amount") val codDebtAmount: String? = null
) {
    /**
     * id and type have no defaults, so Gson fills this without its constructor. An absent id then
     * reads as 0 and an absent type as null, despite the non-null Kotlin type.
     */
    class Details(
        @SerializedName("id") val id: Int,
        @SerializedName("type") val type: CodPaymentType,
        @SerializedName("data") val data: String? = null,
        @SerializedName("link") val link: String? = null
    )
}

/**
 * status is "error", "complete", "expired" or a pending state.
 */
class CodPaymentStatusResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)
