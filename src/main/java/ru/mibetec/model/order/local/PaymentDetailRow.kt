/*
 * Payment detail row made of two ApiTemplate values. It can be built empty, from a Gson JsonObject
 * or from an org.json JSONObject, and written back to JSON.
 */
package ru.mibetec.model.order.local

import com.google.gson.JsonObject
import java.io.Serializable
import org.json.JSONObject
import ru.mibetec.base.model.templates.local.ApiTemplate
import ru.mibetec.base.utils.buildJsonObject

data class PaymentDetailRow(
    val amount: ApiTemplate,
    val title: ApiTemplate
) : Serializable {
    constructor() : this(
        amount = ApiTemplate(),
        title = ApiTemplate()
    )

    /**
     * The Gson object is round-tripped through its string form, so only the org.json constructor
     * does the parsing.
     */
    constructor(json: JsonObject) : this(JSONObject(json.toString()))

    /**
     * amount is required and throws if missing. A missing title falls back to an empty
     * ApiTemplate.
     */
    constructor(json: JSONObject) : this(
        amount = ApiTemplate(json.getJSONObject("amount")),
        title = json.optJSONObject("title")?.let(::ApiTemplate) ?: ApiTemplate()
    )

    fun toJsonObject() = buildJsonObject {
        put("amount", amount.toJsonObject())
        put("title", title.toJsonObject())
    }
}
