/*
 * Gson shapes of the announcement calls: a response wrapping the list, announcements in which any
 * field may be null, and a request that names the last-read announcement by its id.
 */
package announcementapi

import com.google.gson.annotations.SerializedName

class AnnouncementsResponse(
    @SerializedName("announcements") val announcements: List<AnnouncementDto>
)

class AnnouncementDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("checkbox_text") val checkboxText: String? = null,
    @SerializedName("created_date") val createdDate: String? = null
)

data class LastReadAnnouncementRequest(
    @SerializedName("announcement_id") val announcementId: Long
)
