/*
 * A composite button whose title text and front-background clip percentage are exposed as
 * properties. Taps on the inner title are forwarded as clicks on the whole button.
 */
package com.zenberel.delivery.ui.order_popup.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.AcceptOrderButtonBinding

class AcceptOrderButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = AcceptOrderButtonBinding.inflate(LayoutInflater.from(context), this)

    init {
        // callOnClick runs the listener set on this layout, so clicks caught by the title view
        // still reach whoever listens on the button.
        binding.titleView.setOnClickListener { callOnClick() }
    }

    var clipPercent: Float
        get() = binding.frontBackgroundView.clipPercent
        set(value) {
            binding.frontBackgroundView.clipPercent = value
        }

    var title: CharSequence
        get() = binding.titleView.text ?: ""
        set(value) {
            binding.titleView.text = value
        }
}
