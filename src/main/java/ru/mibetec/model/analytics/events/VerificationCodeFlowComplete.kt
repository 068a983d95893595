package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

/**
 * Успешное завершение экрана ввода кода полкупенением открытой сессии
 */
data class VerificationCodeFlowComplete(
    @AnalyticsParam("authorization_id")
    val authorizationId: String,
) : Event("verification_code_flow_complete")
