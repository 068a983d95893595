package ru.mibetec.model.analytics.events

import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.model.analytics.AnalyticsParam

/**
 * Неуспешный запрос кода подтверждения
 */
data class VerificationCodeRequestFailed(
    @AnalyticsParam("error")
    val code: ApiErrorCode,
    @AnalyticsParam("authorization_id")
    val authorizationId: String,
) : Event("verification_code_request_failed")
