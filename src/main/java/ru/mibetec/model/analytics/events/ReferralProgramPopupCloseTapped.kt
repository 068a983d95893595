/*
 * Parameterless singleton event; only the name is passed to Event.
 */
package ru.mibetec.model.analytics.events

object ReferralProgramPopupCloseTapped : Event("referral_program_popup_close_tapped")
