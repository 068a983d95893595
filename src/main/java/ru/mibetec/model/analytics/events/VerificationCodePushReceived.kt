package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

/**
 * Приход пуша с кодом подтверждения
 */
data class VerificationCodePushReceived(
    @AnalyticsParam("authorization_id")
    val authorizationId: String,
) : Event("verification_code_push_received")
