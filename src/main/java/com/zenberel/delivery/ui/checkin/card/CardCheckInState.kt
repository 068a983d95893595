package com.zenberel.delivery.ui.checkin.card

import java.io.Serializable
import ru.mibetec.base.utils.StringValue

/**
 * Steps of a card check in. Kept in the fragment's saved state, hence Serializable.
 */
sealed class CardCheckInState : Serializable {
    object Undefined : CardCheckInState()
    object Requested : CardCheckInState()
    object Cancelled : CardCheckInState()
    class Failed(val message: StringValue) : CardCheckInState()
    object Succeeded : CardCheckInState()
    object Finishing : CardCheckInState()
}
