package ru.mibetec.base.model.templates.remote

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * One parameter of a server text template: its key, value type ("text", "money", "datetime", ...) and value.
 */
class ApiTemplateParamDto(
    @SerializedName("key") val key: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("value") val value: JsonElement? = null
)
