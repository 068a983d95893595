/*
 * Singleton event with no parameters, reported under the name courier_promocode_copied.
 */
package ru.mibetec.model.analytics.events

object CourierPromocodeCopiedEvent : Event("courier_promocode_copied")
