/*
 * Contract a card check-in screen fulfils: content with an icon, texts and action buttons,
 * progress, errors, the payment hand-off and closing.
 */
package com.zenberel.delivery.ui.checkin.card

import androidx.annotation.DrawableRes
import org.json.JSONObject

interface CardCheckInView {

    fun showContent(@DrawableRes icon: Int, title: String, body: String, buttons: List<ActionButton>)

    fun showProgress()

    fun hideProgress()

    /** Hands the payment payload to the card terminal app. */
    fun startPayment(payload: JSONObject)

    fun showError(message: String)

    fun closeScreen()

    /**
     * Each button pairs its label with the Action a tap triggers.
     */
    class ActionButton(val text: String, val action: Action)

    enum class Action { CANCEL, REPEAT, PAY_VIA_LINK, PAY_VIA_CASH }
}
