/*
 * A frame layout that shows the calendar's empty state: an optional title, a message and up to two
 * action buttons, all described by one Message value. Assigning message redraws every part at
 * once, and setting it to null hides the whole container. Each button click reports its Action
 * through onActionButtonClicked, which the fragment points at the presenter.
 */
package com.zenberel.delivery.ui.timeslots.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import app.ui.binding.TimeslotsEmptyMessageBinding
import my.delivery.R
import ru.mibetec.base.utils.setTextOrHide

class TimeslotsEmptyMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Each action carries the string resource used as its button label.
     */
    enum class Action(@StringRes val textResId: Int) {
        SETTINGS_CASHLESS(R.string.timeslots_empty_only_for_cashless_btn),
        TOP_UP_BALANCE(R.string.top_up_button),
        HOW_TO_PAY(R.string.hidden_reason_courier_balance_is_below_minimum_btn_text),
        WHAT_ARE_SLOTS(R.string.timeslots_empty_what_are_slots),
    }

    data class Message(
        val title: CharSequence?,
        val message: CharSequence,
        val primaryAction: Action?,
        val secondaryAction: Action?,
    )

    private val binding = TimeslotsEmptyMessageBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The no-op default means clicks do nothing until a listener is set. Because the button
     * listeners read this property when clicked, reassigning it also affects buttons that are
     * already bound.
     */
    var onActionButtonClicked: (Action) -> Unit = {}

    var message: Message? = null
        set(message) {
            field = message
            if (message == null) {
                binding.emptyListContainer.isVisible = false
            } else {
                binding.emptyListContainer.isVisible = true
                binding.emptyListTitleView.setTextOrHide(message.title)
                binding.emptyListMessageTextView.text = message.message
                val primaryAction = message.primaryAction
                if (primaryAction == null) {
                    binding.emptyViewActionButton.isVisible = false
                } else {
                    binding.emptyViewActionButton.isVisible = true
                    binding.emptyViewActionButton.setText(primaryAction.textResId)
                    // The listener is replaced on every assignment, so a click reports only the
                    // current message's action.
                    binding.emptyViewActionButton.setOnClickListener {
                        onActionButtonClicked(primaryAction)
                    }
                }
                // field was just set to message, so this reads message.secondaryAction. The second
                // button shows whatever Action is given here: for example, Message(null, text,
                // TOP_UP_BALANCE, HOW_TO_PAY) puts the HOW_TO_PAY label on whatAreSlotsButton.
                val secondaryAction = field?.secondaryAction
                if (secondaryAction == null) {
                    binding.whatAreSlotsButton.isVisible = false
                } else {
                    binding.whatAreSlotsButton.isVisible = true
                    binding.whatAreSlotsButton.setText(secondaryAction.textResId)
                    binding.whatAreSlotsButton.setOnClickListener {
                        onActionButtonClicked(secondaryAction)
                    }
                }
            }
        }
}
