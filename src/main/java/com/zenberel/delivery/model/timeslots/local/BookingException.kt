/*
 * Carries booking failures as a list of BookingError values, built directly, from one or more
 * errors, or from an ApiException. Every secondary constructor funnels into the primary one. The
 * ApiException path maps each recognised parameter-code string to an enum constant, so that path
 * always yields at least one error.
 */
package com.zenberel.delivery.model.timeslots.local

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.mibetec.base.model.network.error.ApiException

class BookingException(
    val errors: List<BookingError>
) : RuntimeException() {

    constructor(
        error: BookingError,
        vararg errors: BookingError
    ) : this(listOf(error, *errors))

    constructor(apiException: ApiException?) : this(errorsFrom(apiException))

    companion object {

        private fun errorsFrom(apiException: ApiException?): List<BookingError> {
            // A null exception, error or parameterCodes gives just UNKNOWN_ERROR.
            val errorParameterCodes = apiException?.error?.parameterCodes ?: return listOf(BookingError.UNKNOWN_ERROR)

            val errors = ArrayList<BookingError>()

            if (errorParameterCodes is JsonObject) {
                if (errorParameterCodes.get("time_slot_ids")?.isJsonArray == true) {
                    // time_slot_ids must be an array of arrays; entries that are not arrays are
                    // skipped, and each primitive inside is read as a string.
                    val timeSlotIds: JsonArray = errorParameterCodes.getAsJsonArray("time_slot_ids")
                    (0 until timeSlotIds.size()).forEach { i ->
                        val timeSlotIdJsonArray = timeSlotIds.get(i) as? JsonArray ?: return@forEach
                        (0 until timeSlotIdJsonArray.size()).forEach { j ->
                            val e = timeSlotIdJsonArray.get(j)
                            if (e.isJsonPrimitive) {
                                val parameterCodeValue = e.asString
                                // Matching ignores case, so "unknown_error" gives UNKNOWN_ERROR;
                                // strings that match no constant are dropped, and duplicates are
                                // kept.
                                val matchingErrorValue =
                                    BookingError.values().firstOrNull { it.name.equals(parameterCodeValue, ignoreCase = true) }
                                if (matchingErrorValue != null) {
                                    errors.add(matchingErrorValue)
                                }
                            }
                        }
                    }
                }
            }

            // Codes that are not an object, a missing array, or no recognised strings all fall
            // back to UNKNOWN_ERROR.
            if (errors.isEmpty()) {
                errors.add(BookingError.UNKNOWN_ERROR)
            }
            return errors
        }
    }
}
