/*
 * A topic from report-topics; both fields are null when absent.
 */
package reporttopics

import com.google.gson.annotations.SerializedName

class ReportTopicDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null
)
