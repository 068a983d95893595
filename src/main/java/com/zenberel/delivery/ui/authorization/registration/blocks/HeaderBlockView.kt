/*
 * Vertical layout that renders a registration header decor. Setting item fills the title text,
 * clears the delimiter's margins for the WITHOUT_MARGIN style, and marks the title as required
 * when the item says so.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.RegistrationHeaderDecorBinding
import com.zenberel.delivery.model.registration.form.items.decor.HeaderDecor
import com.zenberel.delivery.ui.authorization.registration.markTextRequired

class HeaderBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this view as parent puts the layout's views inside it at construction.
     */
    private val binding = RegistrationHeaderDecorBinding.inflate(LayoutInflater.from(context), this)

    /**
     * _item is lateinit, so reading item before the first assignment throws.
     */
    private lateinit var _item: HeaderDecor

    var item: HeaderDecor
        get() = _item
        set(value) {
            _item = value
            binding.title.setText(value.text)
            // Only this style touches the delimiter: all four margins are set to zero, and
            // requestLayout asks for a new layout pass so the change shows.
            if (item.displayStyle == HeaderDecor.HeaderDecorDisplayStyle.WITHOUT_MARGIN) {
                (binding.delimiter.layoutParams as LayoutParams).setMargins(
                    0,
                    0,
                    0,
                    0
                )
                binding.delimiter.requestLayout()
            }
            if (item.isRequired) {
                binding.title.markTextRequired()
            }
        }

    init {
        orientation = VERTICAL
    }
}
