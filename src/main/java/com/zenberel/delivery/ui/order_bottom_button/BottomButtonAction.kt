/*
 * BottomButtonAction is a closed set of actions the order bottom button can emit. Most of them are
 * argument-free singletons.
 */
package com.zenberel.delivery.ui.order_bottom_button

import ru.mibetec.model.analytics.events.CardCheckInEvents
import ru.mibetec.model.order.local.Order

sealed class BottomButtonAction {
    object Dismiss : BottomButtonAction()
    object Call : BottomButtonAction()
    object Navigate : BottomButtonAction()
    object Skip : BottomButtonAction()
    object Arrive : BottomButtonAction()
    /**
     * This case carries the changed Order along with the action.
     */
    data class OrderChanges(val order: Order) : BottomButtonAction()
    object Depart : BottomButtonAction()
    object Wait : BottomButtonAction()
    object Finish : BottomButtonAction()
    object Cancel : BottomButtonAction()
    /**
     * This case carries the event name and the URL of the tutorial that was tapped.
     */
    data class TapToGoTutorialTap(
        val name: CardCheckInEvents.Name,
        val url: String,
    ) : BottomButtonAction()
}
