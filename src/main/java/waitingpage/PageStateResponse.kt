package waitingpage

import com.google.gson.annotations.SerializedName

/**
 * Server content of a waiting page; every field may be missing, and the screens then use their
 * own texts and picture.
 */
data class PageStateResponse(
    @SerializedName("image_url") val imageUrl: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("information_button_text") val informationButtonText: String? = null,
    @SerializedName("information_url") val informationUrl: String? = null
)
