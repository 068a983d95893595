/*
 * Builds a RecyclerView adapter delegate for a GeneralDetailsItem card that shows cargo and order
 * details. Each text or flag row is shown only when its field has content. A hasInfo flag gathered
 * across these checks decides whether the noInfo placeholder appears. Long-click listeners are
 * attached once per holder, while bind resets the visibility, text, click handler and activated
 * highlight state on every reuse, so no state from a recycled row leaks through.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import app.ui.binding.GeneralDetailsViewHolderBinding
import detailitems.GeneralDetailsItem
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setVisibleOrGone
import ru.mibetec.model.analytics.events.CardCheckInEvents

/**
 * onInstructionPressed is called with the PAYMENT_DETAILS event name and the instruction text when
 * the payment instruction button is tapped.
 */
@Suppress("FunctionName")
fun generalDetailsAdapterDelegate(
    onInstructionPressed: (CardCheckInEvents.Name, String) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> = adapterDelegateViewBinding<GeneralDetailsItem, ViewTypedAdapter, GeneralDetailsViewHolderBinding>(
    viewBinding = { layoutInflater, parent ->
        GeneralDetailsViewHolderBinding.inflate(
            layoutInflater,
            parent,
            false
        )
    },
    on = { item, _, _ -> item is GeneralDetailsItem },
    block = {
        val highlightAbleViews = listOf(
            binding.cargoDescription,
            binding.matterNote,
            binding.note,
            binding.requiresCar,
            binding.requiresLifting,
            binding.cargoWeight
        )

        binding.matterNote.setOnLongClickListener {
            // Returning false leaves the long click unconsumed, so the view's own long-click
            // handling still runs after the cursor is made visible.
            binding.matterNote.isCursorVisible = true
            false
        }

        binding.note.setOnLongClickListener {
            binding.note.isCursorVisible = true
            false
        }

        bind {
            val item = item
            // hasInfo starts true and only the cargo description check sets it false. Every later
            // field can only set it back to true.
            var hasInfo = true

            // TextUtils.isEmpty hides the row only for null or "". A whitespace-only description
            // such as " " is still shown, unlike the isNullOrBlank checks used further down.
            if (TextUtils.isEmpty(item.cargoDescription)) {
                binding.cargoDescription.visibility = View.GONE
                hasInfo = false
            } else {
                binding.cargoDescription.visibility = View.VISIBLE
                binding.cargoDescription.visibility = View.VISIBLE
                binding.cargoDescription.text = item.cargoDescription
            }

            if (TextUtils.isEmpty(item.matterNote)) {
                binding.matterNote.visibility = View.GONE
            } else {
                binding.matterNote.visibility = View.VISIBLE
                binding.matterNote.text = item.matterNote
                hasInfo = true
            }

            // The header and the button are hidden together. The listener is cleared so that a
            // recycled row can't fire an earlier item's instruction.
            item.paymentInstruction.let { instruction ->
                if (instruction.isNullOrBlank()) {
                    binding.paymentInstructionHeader.setVisibleOrGone(false)
                    binding.paymentInstructionButton.setVisibleOrGone(false)
                    binding.paymentInstructionButton.setOnClickListener(null)
                } else {
                    binding.paymentInstructionHeader.setVisibleOrGone(true)
                    binding.paymentInstructionButton.setVisibleOrGone(true)
                    // The lambda captures this bind's instruction, so each tap reports the text of
                    // the item currently shown.
                    binding.paymentInstructionButton.setOnClickListener {
                        onInstructionPressed(
                            CardCheckInEvents.Name.PAYMENT_DETAILS,
                            instruction
                        )
                    }
                }
            }

            item.note.let { note ->
                if (note.isNullOrBlank()) {
                    binding.note.visibility = View.GONE
                } else {
                    binding.note.visibility = View.VISIBLE
                    binding.note.text = note
                    hasInfo = true
                }
            }

            // requiresCar and requiresLifting are plain booleans. Their rows carry no bound text
            // and only toggle visibility.
            if (!item.requiresCar) {
                binding.requiresCar.visibility = View.GONE
            } else {
                binding.requiresCar.visibility = View.VISIBLE
                hasInfo = true
            }

            if (!item.requiresLifting) {
                binding.requiresLifting.visibility = View.GONE
            } else {
                binding.requiresLifting.visibility = View.VISIBLE
                hasInfo = true
            }

            item.cargoWeight.let { weight ->
                if (weight.isNullOrBlank()) {
                    binding.cargoWeight.visibility = View.GONE
                } else {
                    binding.cargoWeight.visibility = View.VISIBLE
                    binding.cargoWeight.text = weight
                    hasInfo = true
                }
            }

            // The placeholder shows only when the cargo description is empty and every later check
            // also found nothing. For example, a blank description plus a 5 kg weight leaves
            // hasInfo true, so the placeholder stays hidden.
            binding.noInfo.setVisibleOrGone(!hasInfo)

            // A null or inactive highlight clears the activated flag on all six views, because a
            // reused holder might otherwise keep an earlier item's highlighting.
            val highlight = item.highlight
            if (highlight != null && highlight.isActive) {
                // isActivated drives the Android activated state, so any state_activated selectors
                // in these views' backgrounds or text colors respond to it.
                binding.cargoDescription.isActivated = highlight.cargoDescription
                binding.matterNote.isActivated = highlight.matterNote
                binding.note.isActivated = highlight.note
                binding.requiresCar.isActivated = highlight.requiresCar
                binding.requiresLifting.isActivated = highlight.requiresLifting
                binding.cargoWeight.isActivated = highlight.cargoWeight
            } else {
                highlightAbleViews.forEach { it.isActivated = false }
            }
        }
    },
    layoutInflater = { parent ->
        LayoutInflater.from(parent.context)
    }
)
