/*
 * One statistics line as received: an optional icon name plus title and amount templates.
 */
package statistics

import com.google.gson.annotations.SerializedName

import ru.mibetec.base.model.templates.remote.ApiTemplateDto

class StatisticsItemDto {
    @SerializedName("icon_name")
    val iconName: String? = null

    @SerializedName("title")
    val title: ApiTemplateDto? = null

    @SerializedName("amount")
    val amount: ApiTemplateDto? = null
}
