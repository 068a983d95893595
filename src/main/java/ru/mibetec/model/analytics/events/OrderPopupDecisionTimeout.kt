/*
 * Parameterless analytics event sent when an order popup decision times out.
 */
package ru.mibetec.model.analytics.events

object OrderPopupDecisionTimeout : Event("order_popup_decision_timeout")
