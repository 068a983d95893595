package faildeliveryapi

import com.google.gson.annotations.SerializedName

/** A reason the courier can give for a failed delivery, and the return fields it asks for. */
class CheckinIssueDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("allowed_fields") val allowedFields: List<String>? = null,
)
