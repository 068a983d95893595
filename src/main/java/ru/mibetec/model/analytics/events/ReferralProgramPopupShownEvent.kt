/*
 * Singleton event with no parameters, reported under the name referral_program_popup_shown.
 */
package ru.mibetec.model.analytics.events

object ReferralProgramPopupShownEvent : Event("referral_program_popup_shown")
