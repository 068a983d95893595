package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

/**
 * Ошибка входа
 */
data class LoginError(
    @AnalyticsParam("error")
    val error: Enum<*>,
    @AnalyticsParam("authorization_id")
    val authorizationId: String,
) : Event("login_error")
