/*
 * Renders a title and an amount as one line of a payment section, inflating its child views
 * straight into this LinearLayout. The title and amount properties read and write the two text
 * views. amountWidth lets a caller measure how wide the current amount text draws and then fix the
 * amount view's width to a chosen value.
 */
package com.zenberel.delivery.ui.orders.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.PaymentSectionLineViewBinding
import kotlin.math.roundToInt
import ru.mibetec.base.utils.contextDpToPx

class AmountTitleView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: PaymentSectionLineViewBinding = PaymentSectionLineViewBinding.inflateInto(
            LayoutInflater.from(context),
            this
    )

    init {
        // 4 dp is converted to pixels for the current density and applied as top and bottom
        // padding only.
        val padding = contextDpToPx(context, 4)
        setPaddingRelative(0, padding, 0, padding)
    }

    // Reads the rendered width of the amount text; writes the width of the amount view
    var amountWidth: Int
        get() = binding.amountView.paint.measureText(amount, 0, amount.length).roundToInt()
        set(value) = binding.amountView.setLayoutParams(LayoutParams(value, LayoutParams.WRAP_CONTENT))

    var title: CharSequence
        get() = binding.titleView.text ?: ""
        set(value) {
            binding.titleView.text = value
        }

    var amount: CharSequence
        get() = binding.amountView.text ?: ""
        set(value) {
            binding.amountView.text = value
        }
}
