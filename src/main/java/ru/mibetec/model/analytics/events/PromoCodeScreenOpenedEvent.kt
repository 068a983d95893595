/*
 * Singleton event with no parameters, reported under the name promo_code_screen_opened.
 */
package ru.mibetec.model.analytics.events

object PromoCodeScreenOpenedEvent: Event("promo_code_screen_opened")
