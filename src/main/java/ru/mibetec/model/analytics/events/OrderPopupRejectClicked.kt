/*
 * Parameterless singleton event; only the name reaches the Event constructor.
 */
package ru.mibetec.model.analytics.events

object OrderPopupRejectClicked : Event("order_popup_reject_clicked")
