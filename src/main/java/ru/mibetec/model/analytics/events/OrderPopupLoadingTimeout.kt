/*
 * Parameterless analytics event sent when loading the order popup times out.
 */
package ru.mibetec.model.analytics.events

object OrderPopupLoadingTimeout :Event("order_popup_loading_timeout")
