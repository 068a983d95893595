/*
 * Logs registration errors shown to the user as one comma-joined error_type string, sent to
 * Firebase and, renamed courier_registrationFormError_shown, to PostHog. As a data class, its
 * equality follows errorType.
 */
package ru.mibetec.model.analytics.events

import api.error.ApiError
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.utils.EnumNames
import ru.mibetec.model.analytics.AnalyticsParam
import ru.mibetec.model.analytics.systems.AnalyticsSystemType

data class RegistrationErrorDisplayedEvent(
    @field:AnalyticsParam("error_type") val errorType: String
) : Event(
    name = "registration_error_displayed",
    alternativeNames = mapOf(
        AnalyticsSystemType.POSTHOG to "courier_registrationFormError_shown"
    ),
    systems = listOf(
        AnalyticsSystemType.FIREBASE,
        AnalyticsSystemType.POSTHOG
    )
) {

    /**
     * Joins the given strings with commas, e.g. ["phone", "email"] gives "phone,email".
     */
    constructor(params: List<String>) : this(
        params.toList().joinToString(",")
    )

    constructor(apiError: ApiError) : this(
        errorType = when (apiError.primaryCode) {
            // For INVALID_PARAMETERS, the keys of parameterErrors are reported; for any other
            // primary code, each code name is formatted with EnumNames.format and then joined.
            ApiErrorCode.INVALID_PARAMETERS -> apiError.parameterErrors.keys.toList().joinToString(",")
            else -> apiError.codes.map { EnumNames.format(it.name) }.toList().joinToString(",")
        }
    )

    /**
     * Overrides the data class toString and prints the label ErrorDisplayed, not the class name.
     */
    override fun toString(): String = "ErrorDisplayed(errorType=$errorType)"

}
