/*
 * Wraps an API failure as a set of error codes, an optional JSON object of per-parameter errors
 * and an optional message. The primary code and network flag are fixed at construction. The
 * parameter properties re-parse the JSON on every read. Equality and hashing cover all three
 * constructor values.
 */
package api.error

import com.google.gson.JsonElement
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiParameterErrorCode

class ApiError(
    val codes: Set<ApiErrorCode> = setOf(ApiErrorCode.UNKNOWN_ERROR),
    val parameterCodes: JsonElement? = null,
    val message: String? = null
) {

    /**
     * Takes the first code in the set's iteration order; it is null only when an empty set is
     * passed in.
     */
    val primaryCode: ApiErrorCode? = codes.firstOrNull()

    /** The error codes, under the name most callers use. */
    val errorCodes: Set<ApiErrorCode> get() = codes
    val isNetworkError: Boolean = codes.contains(ApiErrorCode.NETWORK_ERROR)
    private val isUnknownError: Boolean = codes.contains(ApiErrorCode.UNKNOWN_ERROR)

    // Resolved from the first string found in the parameter error arrays
    val parameterCode get(): ApiParameterErrorCode? {
        if (parameterCodes == null) return null
        if (!parameterCodes.isJsonObject) return null

        // Keeps only the values that are JSON arrays, in the object's key order; when there are
        // none the result is null.
        val jsonObjects = parameterCodes
            .asJsonObject
            ?.entrySet()
            ?.mapNotNull { it.value.takeIf { it.isJsonArray }?.asJsonArray }
            ?.takeIf { it.isNotEmpty() }
            ?: return null

        // Takes the first element of each non-empty array, if that element is a primitive, so
        // {"phone": ["x"], "name": []} yields just "x".
        val parameterCodes = jsonObjects.mapNotNull {
            if (it.size() > 0) {
                val first = it.get(0)
                if (first.isJsonPrimitive)
                    first.asString
                else null
            } else null
        }.takeIf { it.isNotEmpty() } ?: return null

        // Only the first collected string is matched, case-insensitively, against each constant's
        // toString; a string that matches none gives UNKNOWN, not null.
        return ApiParameterErrorCode
            .values()
            .firstOrNull { it.toString().equals(parameterCodes[0], true) }
            ?: ApiParameterErrorCode.UNKNOWN
    }

    /**
    * Returns key-value pairs of field along with a list of errors
    */
    val parameterErrors get(): Map<String, List<String>> {
        // A missing or non-object value yields an empty map, and non-array entries are skipped
        // below.
        val entrySet = parameterCodes?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet() ?: return emptyMap()
        val errors = mutableMapOf<String, List<String>>()
        for (entry in entrySet) {
            val key = entry.key
            val value = entry.value?.takeIf { it.isJsonArray }?.asJsonArray
            if (key == null || value == null)
                continue

            errors[key] = value.map { it.asString }
        }

        return errors
    }

    override fun toString(): String {
        return "ApiError(codes=$codes, parameterCodes=$parameterCodes, message=$message)"
    }

    override fun hashCode(): Int {
        var hash = codes.hashCode()
        hash = 31 * hash + (parameterCodes?.hashCode() ?: 0)
        hash = 31 * hash + (message?.hashCode() ?: 0)
        return hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiError) return false

        if (codes != other.codes) return false
        if (parameterCodes != other.parameterCodes) return false
        if (message != other.message) return false

        return true
    }
}
