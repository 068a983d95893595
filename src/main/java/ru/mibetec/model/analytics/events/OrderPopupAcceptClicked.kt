/*
 * Singleton analytics event with no parameters, passing Event only its name.
 */
package ru.mibetec.model.analytics.events

object OrderPopupAcceptClicked : Event(name = "order_popup_accept_clicked")
