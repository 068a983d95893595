/*
 * Parameterless analytics event sent when the order popup dialog is displayed.
 */
package ru.mibetec.model.analytics.events

object OrderPopupDialogDisplayed : Event("order_popup_dialog_displayed")
