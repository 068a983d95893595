package ru.mibetec.base.model.templates.local

import java.io.Serializable
import org.json.JSONObject

/**
 * One line of an order's or a batch's details: an icon and up to three server texts (the main one, a second
 * line and a muted note).
 */
data class DetailItem(
    val icon: DetailIcon?,
    val primaryText: ApiTemplate,
    val secondaryText: ApiTemplate?,
    val mutedText: ApiTemplate?
) : Serializable {

    /** Reads "icon_name", "primary_text", "secondary_text" and "muted_text"; the primary text must be there. */
    constructor(json: JSONObject) : this(
        icon = DetailIcon.findByName(json.optString("icon_name").takeIf { json.has("icon_name") }),
        primaryText = ApiTemplate(json.getJSONObject("primary_text")),
        secondaryText = json.optJSONObject("secondary_text")?.let(::ApiTemplate),
        mutedText = json.optJSONObject("muted_text")?.let(::ApiTemplate)
    )
}
