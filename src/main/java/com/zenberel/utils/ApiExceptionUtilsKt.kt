/*
 * Turns an API error's per-field error codes into one user-facing message. parseParameterErrors
 * flattens the nested JSON of parameter codes into RequisiteError pairs, joining nested field
 * names with underscores. buildInvalidParametersErrorMessage then looks up a translated string for
 * each pair, first by full code and then by field name, and logs any pair with no translation. The
 * result is the default message with the raw codes, a single translation, or a bulleted list.
 */
@file:JvmName("ApiExceptionUtilsKt")

package com.zenberel.utils

import androidx.annotation.StringRes
import api.error.ApiError
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ru.mibetec.base.logging.Logger2
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings

/**
 * Возвращает текст для ошибки [ApiException]
 */
fun Strings.buildApiExceptionMessage(exception: ApiException, @StringRes defaultMessage: Int) =
    buildInvalidParametersErrorMessage(exception.error.parseParameterErrors(), defaultMessage)

/**
 * Формирует общую ошибку API из ошибок по полям.
 *
 * @see [parseJsonErrors]
 */
fun Strings.buildInvalidParametersErrorMessage(errors: List<RequisiteError>,
                                               @StringRes defaultMessage: Int) : String {
    val messages = mutableListOf<String>()
    errors.forEach {
        val errorKeyToCheck = it.fullCode.toErrorKey()
        var message = getTranslation(errorKeyToCheck)
        if (message == null) {
            message = getTranslation(it.requisite.toErrorKey())
        }

        if (message == null) {
            // The logged key is the full-code key, even though the requisite key was also tried.
            Logger2.logException(NoSuchStringException(errorKeyToCheck))
        }

        message?.let { messages.add(it) }
    }
    // If no translation is found, the default text is followed by one "- requisite: code" line per
    // error; if errors is also empty, the result is the default text plus a trailing newline. A
    // single translation is returned as it is, and several become "- " bulleted lines.
    return when (messages.size) {
        0 -> {
            "${getString(defaultMessage)}\n" +
            "${errors.joinToString(separator = "\n") { "- ${it.requisite}: ${it.code}" }}"
        }
        1 -> messages.first()
        else -> {
            messages.joinToString(separator = "\n") { "- $it" }
        }
    }
}

/**
 * Возвращает ошибки параметров для всех полей
 *
 * @sample
 *  {
 *      "name":
 *          ["str_err_too_short", "str_err_in_english_only"],
 *
 *      "email": ["str_err_incorrect_email_format"],
 *
 *      "vehicle": {
 *          "registration_num":
 *              ["str_err_too_short"]
 *      }
 *  }
 */
fun ApiError.parseParameterErrors() : List<RequisiteError> = parameterCodes?.asJsonObject.parseJsonErrors()

/**
 * Ключи для ошибок параметров.
 *
 * @see [ApiError.parameterErrors]
 */
val ApiError.parameterKeys : Set<String>
    get() = parameterErrors.keys

private fun String.toErrorKey() = "error_invalid_parameters_$this"

/**
 * A null object, or one with no entries, yields an empty list.
 */
private fun JsonObject?.parseJsonErrors() : List<RequisiteError> =
    (this?.entrySet() ?: emptySet()).flatMap { it.key.parseJsonElementErrors(element = it.value) }

/**
 * Only array values produce errors. String items map directly, and object items recurse with this
 * key plus "_" as a prefix, so "vehicle" holding {"registration_num": ["str_err_too_short"]} gives
 * requisite vehicle_registration_num. Other primitives, nested arrays and non-array values are
 * dropped.
 */
private fun String.parseJsonElementErrors(element: JsonElement?) : List<RequisiteError> {
    return if (element != null && element.isJsonArray) {
        element.asJsonArray.mapNotNull {
            when {
                it.isJsonPrimitive && it.asJsonPrimitive.isString -> listOf(RequisiteError(this, it.asString))
                it.isJsonObject -> it.asJsonObject.parseJsonErrors().map { nextLevelError ->
                    RequisiteError("${this}_${nextLevelError.requisite}", nextLevelError.code)
                }
                else -> null
            }
        }.flatten()
    } else {
        listOf()
    }
}
