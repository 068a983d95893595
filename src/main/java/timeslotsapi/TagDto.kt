/*
 * Gson shape of one timeslot tag; each field is null when the response omits it.
 */
package timeslotsapi

import com.google.gson.annotations.SerializedName

class TagDto(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("color") val color: String? = null,
    @SerializedName("description") val description: String? = null
)
