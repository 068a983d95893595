/*
 * Builds an adapter delegate that renders an AbandonItem row with a button for abandoning an
 * order, together with the duration formatting it relies on. The row is shown only when the item
 * is free or banned. In that case the state's status picks a status text and colour, and
 * bindAbandonState writes the button label and the coloured status line. The button label carries
 * the fee unless the item is free. formatDuration turns a minute count into an hours-and-minutes
 * text using plural forms from Strings.
 */
package com.zenberel.delivery.ui.orders.detail.delegates

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.zenberel.delivery.localization.money.MoneyFactory
import clock.ClockProvider
import app.ui.binding.AbandonItemBinding
import detailitems.AbandonItem
import my.delivery.R
import org.joda.time.Duration
import ru.mibetec.base.resource.strings.Strings
import ru.mibetec.base.ui.adapter.ViewTypedAdapter
import ru.mibetec.base.utils.setTextOrHide
import ru.mibetec.model.order.local.OrderAbandonState
import ru.mibetec.model.order.local.OrderAbandonStatus
import java.util.concurrent.TimeUnit

fun abandonViewItemDelegate(
    strings: Strings,
    onAbandonPressed: (OrderAbandonState) -> Unit
): AdapterDelegate<List<ViewTypedAdapter>> =
    adapterDelegateViewBinding<AbandonItem, ViewTypedAdapter, AbandonItemBinding>(
        viewBinding = { layoutInflater, parent -> AbandonItemBinding.inflate(layoutInflater, parent, false) },
        on = { item, _, _ -> item is AbandonItem },
        block = {
            binding.abandonButton.setOnClickListener {
                // The listener is set once when the holder is created, but item is read at click
                // time. It therefore reports the state of whichever item is bound when the button
                // is pressed.
                onAbandonPressed(item.state())
            }

            bind {
                when {
                    item.isFree() || item.isBanned() -> {
                        // Views are reused, so a row hidden for an earlier item must be made
                        // visible again here.
                        binding.root.visibility = View.VISIBLE

                        // The time is read only during bind, so the duration texts change only
                        // when the row is bound again.
                        val now = ClockProvider.instance.now()
                        val abandonFee = item.state().fee
                        val state = item.state().status

                        when (state) {
                            OrderAbandonStatus.NORMAL -> {
                                val orderStartedFor = strings.getFormattedString(
                                    R.string.order_abandon_normal,
                                    formatDuration(strings, Duration(now, item.state().orderStart).standardMinutes)
                                )
                                bindAbandonState(strings, item.isFree(), abandonFee, R.color.text_dark_gray, orderStartedFor)
                            }
                            OrderAbandonStatus.WARNING -> {
                                val untilCancellation = strings.getFormattedString(
                                    R.string.order_abandon_warning,
                                    formatDuration(strings, Duration(now, item.state().nextStatusChange).standardMinutes)
                                )
                                bindAbandonState(strings, item.isFree(), abandonFee, R.color.text_warning, untilCancellation)
                            }
                            OrderAbandonStatus.CRITICAL -> {
                                // The critical text quotes the ban length only when the fee is
                                // positive. A null or zero fee selects the text without a
                                // duration.
                                val reason =
                                    if (abandonFee != null && abandonFee > 0) strings.getFormattedString(R.string.order_abandon_critical_with_fee, formatDuration(strings, item.banMinutes()))
                                    else strings.getString(R.string.order_abandon_critical_without_fee)
                                bindAbandonState(strings, item.isFree(), abandonFee, R.color.text_critical, reason)
                            }
                            else -> throw RuntimeException("Unknown status: ${item.state().status}")
                        }
                        binding.withdrawRatingChangeComment.setTextOrHide(item.text())
                    }
                    else -> {
                        binding.root.visibility = View.GONE
                    }
                }
            }
        },
        layoutInflater = { viewGroup -> LayoutInflater.from(viewGroup.context) }
    )

private fun AdapterDelegateViewBindingViewHolder<AbandonItem, AbandonItemBinding>.bindAbandonState(
    strings: Strings,
    isFree: Boolean,
    abandonFee: Double?,
    @ColorRes
    statusColor: Int,
    status: String
) {
    var buttonText = strings.getString(R.string.abandon_order)

    // A free item never shows a fee. Otherwise a positive fee is appended in parentheses with a
    // minus sign, formatted through MoneyFactory from the fee's string form.
    if (!isFree && abandonFee != null && abandonFee > 0) {
        buttonText += " (-${MoneyFactory.parseMoney(abandonFee.toString()).shortFormatString})"
    }

    binding.abandonButton.text = buttonText

    binding.statusView.setTextColor(ContextCompat.getColor(context, statusColor))
    binding.statusView.text = status
}

fun formatDuration(strings: Strings, minutes: Long): String {
    // For example, 135 minutes gives 2 hours and 15 remaining minutes. 60 minutes gives 1 hour and
    // 0 minutes, so only the hours branch appends.
    val hours = TimeUnit.MINUTES.toHours(minutes)
    val remainMinutes = minutes - TimeUnit.HOURS.toMinutes(hours)
    return StringBuilder().apply {
        if (hours != 0L) {
            append(
                strings.formatQuantity(
                    hours.toInt(),
                    R.string.hours_1,
                    R.string.hours_2_4,
                    R.string.hours_5_0
                )
            )
        }

        if (remainMinutes != 0L) {
            // A space separates the minutes from an hours part already written before them.
            if (this.isNotEmpty()) append(" ")

            append(
                strings.formatQuantity(
                    remainMinutes.toInt(),
                    R.string.minutes_1,
                    R.string.minutes_2_4,
                    R.string.minutes_5_0
                )
            )
        }

        // Zero minutes still produces text, written as 0 followed by the 5-0 plural form of
        // minutes.
        if (hours == 0L && remainMinutes == 0L) {
            append(0)
            append(' ')
            append(strings.getString(R.string.minutes_5_0))
        }
    }.toString()
}
