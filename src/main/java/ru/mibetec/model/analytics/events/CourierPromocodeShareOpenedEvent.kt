/*
 * Singleton event with no parameters, reported under the name courier_promocode_share_opened.
 */
package ru.mibetec.model.analytics.events

object CourierPromocodeShareOpenedEvent : Event("courier_promocode_share_opened")
