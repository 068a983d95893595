/*
 * Singleton event with no parameters, reported under the name
 * referral_program_popup_outside_tapped.
 */
package ru.mibetec.model.analytics.events

object ReferralProgramPopupOutsideTappedEvent : Event("referral_program_popup_outside_tapped")
