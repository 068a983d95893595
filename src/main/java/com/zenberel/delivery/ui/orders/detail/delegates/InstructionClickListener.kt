/*
 * Forwards each tap to the callback with PAYMENT_LAST_STEP and the string given at construction,
 * which codAdapterDelegate fills with instructionUrl.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.View
import ru.mibetec.model.analytics.events.CardCheckInEvents

internal class InstructionClickListener constructor(
    private val onInstructionPressed: (CardCheckInEvents.Name, String?) -> Unit,
    private val text: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        onInstructionPressed(CardCheckInEvents.Name.PAYMENT_LAST_STEP, text)
    }
}
