/*
 * Defines a parameterless singleton event named order_popup_accepted that targets Firebase by
 * default.
 */
package ru.mibetec.model.analytics.events

object OrderPopupAccepted : Event(name = "order_popup_accepted")
