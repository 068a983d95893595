/*
 * Builds the list adapter delegate that shows a CodItem row through view binding. The two button
 * listeners are attached once, when the holder is created. The bind block runs again for each item
 * to refresh the texts, the instruction link listener and which views are visible. Taps go either
 * to the caller's onInstructionPressed or to the listener classes beside this file.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.text.TextUtils
import android.view.LayoutInflater
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.CodItemBinding
import items.CodItem
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.model.analytics.events.CardCheckInEvents
import ru.mibetec.base.ui.adapter.ViewTypedAdapter

/**
 * onInstructionPressed is called with PAYMENT_LAST_STEP and the item's instructionUrl when the
 * payment instruction button is tapped.
 */
fun codAdapterDelegate(
    country: Country,
    onInstructionPressed: (CardCheckInEvents.Name, String?) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> {
    val adapter =
        adapterDelegateViewBinding<CodItem, ViewTypedAdapter, CodItemBinding>(viewBinding = { inflater, parent ->
            CodItemBinding.inflate(inflater, parent, false)
        }, on = { item, _, _ ->
            // Only CodItem entries are handled by this delegate
            item is CodItem
        }, block = {
            binding.saveCredentialsButton.setOnClickListener(SberbankSettingsClickListener(this))
            binding.takePhotoButton.setOnClickListener(TakePhotoClickListener(this))
            bind {
                binding.bufferBox.isExpanded = item.isPointsBufferExpanded
                binding.points.setCheckState(item.isPointsEnough())
                binding.pointsBox.text = item.bufferMessage
                // TextUtils.isEmpty treats null like an empty value. A null or empty checkIn puts
                // the help string into the third instruction and shows the save-credentials
                // button, while a non-empty checkIn is inserted as it is.
                val showHelp = TextUtils.isEmpty(item.checkIn)
                val messageHelp = if (showHelp) context.getString(my.delivery.R.string.order_details_cod_instruction_3_help) else item.checkIn
                val messageString =
                    context.getString(my.delivery.R.string.order_details_cod_instruction_3, item.checkInDomain, messageHelp)
                binding.instruction.setMainText(messageString)
                val instructionUrl = item.instructionUrl
                // Clearing the listener for a null URL stops a recycled holder from keeping the
                // previous item's URL, and the header and button are hidden below.
                if (instructionUrl == null) {
                    binding.paymentInstructionButton.setOnClickListener(null)
                } else {
                    binding.paymentInstructionButton.setOnClickListener(InstructionClickListener(onInstructionPressed, instructionUrl))
                }
                binding.instructions.setVisibleOrGone(item.isHoldedTransactionNeeded)
                binding.saveCredentialsButton.setVisibleOrGone(showHelp)
                binding.takePhotoButton.setVisibleOrGone(item.showRejectedReason)
                binding.paymentInstructionHeader.setVisibleOrGone(instructionUrl != null)
                binding.paymentInstructionButton.setVisibleOrGone(instructionUrl != null)
            }
        }, layoutInflater = { parent -> LayoutInflater.from(parent.context) })
    return adapter
}
