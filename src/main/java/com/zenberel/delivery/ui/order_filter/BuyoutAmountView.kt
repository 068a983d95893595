/*
 * A button that displays the title of its buyout option, refreshing its text each time a new
 * option is assigned.
 */
package com.zenberel.delivery.ui.order_filter

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import java.math.BigDecimal

class BuyoutAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * The initializer bypasses the setter, so this default never sets the button text.
     */
    var option: BuyoutOption = BuyoutOption(
        amount = BigDecimal.ZERO,
        title = ""
    )
        set(value) {
            field = value
            setText(value.title)
        }
}
