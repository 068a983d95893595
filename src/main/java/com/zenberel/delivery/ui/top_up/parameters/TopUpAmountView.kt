/*
 * Shows one preset top-up amount as a button whose label comes from the assigned option's title.
 */
package com.zenberel.delivery.ui.top_up.parameters

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import java.math.BigDecimal

class TopUpAmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatButton(context, attrs, defStyleAttr) {
    /**
     * Starts as a zero amount with an empty title, and each assignment also updates the button
     * text.
     */
    var option: TopUpOption = TopUpOption(amount = BigDecimal.ZERO, title = "")
        set(value) {
            field = value
            text = value.title
        }
}
