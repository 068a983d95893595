/*
 * Analytics event for opening a registration form step; stepNumber is exported under the key page.
 */
package ru.mibetec.model.analytics.events

import ru.mibetec.model.analytics.AnalyticsParam

data class RegistrationFormOpened(
    @field:AnalyticsParam("page")
    val stepNumber: Int
) : Event("registration_form_opened") {
    override fun toString(): String = "Opened(stepNumber=$stepNumber)"
}
