/*
 * Singleton event with no parameters, reported under the name referral_program_popup_show_tapped.
 */
package ru.mibetec.model.analytics.events

object ReferralProgramPopupShowTappedEvent : Event("referral_program_popup_show_tapped")
