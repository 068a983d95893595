package ru.mibetec.model.bonus.local

import ru.mibetec.base.model.templates.local.ApiTemplate

/**
 * Referral popup content: an id with title and text templates.
 */
data class ReferralProgramPopup(
        val id: Int,
        val title: ApiTemplate,
        val text: ApiTemplate
)
