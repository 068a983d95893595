/*
 * Wraps the ui_components object, which carries the group's optional description template.
 */
package courier.bonus

import com.google.gson.annotations.SerializedName
import ru.mibetec.base.model.templates.remote.ApiTemplateDto

data class BonusGroupUiComponent(
    @SerializedName("description")
    val description: ApiTemplateDto?
)
