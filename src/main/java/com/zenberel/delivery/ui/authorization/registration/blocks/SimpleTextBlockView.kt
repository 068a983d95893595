/*
 * Vertical layout showing one description line for a simple text block. Assigning item resolves
 * the block's text as a string resource and puts it in the description view.
 */
package com.zenberel.delivery.ui.authorization.registration.blocks

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.FieldDescriptionBinding
import decor.SimpleTextBlock as TextResourceItem

class SimpleTextBlockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = FieldDescriptionBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Reading item before it is first assigned throws, since _item is lateinit.
     */
    private lateinit var _item: TextResourceItem

    var item: TextResourceItem
        get() = _item
        set(value) {
            _item = value
            binding.description.text = context.getString(value.text)
        }

    init {
        orientation = VERTICAL
    }
}
