/*
 * Gson shape of the answer to validate-edit-order: server error codes, field errors for each
 * edited address, and the resulting payment changes.
 */
package editorderapi

import com.google.gson.annotations.SerializedName

class EditOrderValidationResponse(
    @SerializedName("error_codes") val errorCodes: List<String>? = null,
    @SerializedName("validation") val validationDto: ValidationDto? = null,
    @SerializedName("order_changes") val orderChangesDto: OrderChangesDto? = null
)

/**
 * Errors per edited address, in the order the addresses were sent.
 */
class ValidationDto(
    @SerializedName("addresses") val addresses: List<AddressValidationDto>? = null
)

/**
 * Each list holds the error codes for one field of an address; a field the server did not send
 * stays null.
 */
class AddressValidationDto(
    @SerializedName("date_start") val dateStartErrors: List<String>? = null,
    @SerializedName("date_end") val dateEndErrors: List<String>? = null,
    @SerializedName("name") val nameErrors: List<String>? = null,
    @SerializedName("contact_phone") val contactPhoneErrors: List<String>? = null
)

/**
 * Both payment values arrive as strings.
 */
class OrderChangesDto(
    @SerializedName("payment_total") val paymentTotal: String? = null,
    @SerializedName("payment_points") val paymentPoints: String? = null
)
