/*
 * Lists the four steps of the self-employed registration flow in order. Each step carries string
 * resource ids for its title before and after completion, and for the invitation shown for it.
 * trackStepOpened maps a step to its numbered analytics event and records whether the step was
 * skipped.
 */
package com.zenberel.delivery.model.self_employed

import androidx.annotation.StringRes
import my.delivery.R
import ru.mibetec.model.analytics.Analytics
import ru.mibetec.model.analytics.events.Event
import ru.mibetec.model.analytics.events.SelfEmployedStep1
import ru.mibetec.model.analytics.events.SelfEmployedStep2
import ru.mibetec.model.analytics.events.SelfEmployedStep3
import ru.mibetec.model.analytics.events.SelfEmployedStep4

enum class SelfEmployedRegistrationStep(
    @StringRes val titleWhenIncomplete: Int,
    @StringRes val titleWhenComplete: Int,
    @StringRes val invitationTitle: Int,
    @StringRes val invitationMessage: Int
) {
    TAX_APP_REGISTRATION(
        R.string.self_employed_registration_step_tax_app_registration_incomplete,
        R.string.self_employed_registration_step_tax_app_registration_complete,
        R.string.self_employed_invitation_tax_app_registration_title,
        R.string.self_employed_invitation_tax_app_registration_message
    ),
    DOCUMENTS_CHECK(
        R.string.self_employed_registration_step_documents_incomplete,
        R.string.self_employed_registration_step_documents_complete,
        R.string.self_employed_invitation_check_documents_title,
        R.string.self_employed_invitation_check_documents_message
    ),
    GOVERNMENT_SUBSIDIES(
        R.string.self_employed_registration_step_government_subsidies_incomplete,
        R.string.self_employed_registration_step_government_subsidies_complete,
        R.string.self_employed_invitation_set_subsidies_title,
        R.string.self_employed_invitation_set_subsidies_message
    ),
    TAX_APP_PERMISSIONS(
        R.string.self_employed_registration_step_tax_app_permissions_incomplete,
        0,
        R.string.self_employed_invitation_give_permissions_title,
        R.string.self_employed_invitation_give_permissions_message
    ),
    ;

    fun trackStepOpened(skipped: Boolean) {
        // The when covers every constant, so a new step will not compile until it gets an event
        // here. The numbers follow declaration order: GOVERNMENT_SUBSIDIES is third and logs
        // SelfEmployedStep3.
        val event: Event = when (this) {
            TAX_APP_REGISTRATION -> SelfEmployedStep1(skipped)
            DOCUMENTS_CHECK -> SelfEmployedStep2(skipped)
            GOVERNMENT_SUBSIDIES -> SelfEmployedStep3(skipped)
            TAX_APP_PERMISSIONS -> SelfEmployedStep4(skipped)
        }
        Analytics.logEvent(event)
    }
}
