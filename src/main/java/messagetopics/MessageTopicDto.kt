/*
 * Gson model of one message topic; any field missing from the JSON stays null.
 */
package messagetopics

import com.google.gson.annotations.SerializedName

class MessageTopicDto(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("is_order_related") val isOrderRelated: Boolean? = null,
    @SerializedName("name") val name: String? = null
)
