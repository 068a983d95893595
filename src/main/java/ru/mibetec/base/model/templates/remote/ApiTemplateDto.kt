package ru.mibetec.base.model.templates.remote

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/**
 * A server text template as it comes in JSON: the text with "{key}" placeholders and the parameter values.
 */
class ApiTemplateDto(
    @SerializedName("template") val template: String? = null,
    @SerializedName("values") val values: List<ApiTemplateParamDto>? = null
) {
    /** Read from a JSON object of the same shape. */
    constructor(json: JSONObject) : this(Gson().fromJson(json.toString(), ApiTemplateDto::class.java))

    private constructor(other: ApiTemplateDto) : this(other.template, other.values)
}
