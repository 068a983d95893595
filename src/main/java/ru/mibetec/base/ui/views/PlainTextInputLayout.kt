/*
 * Wraps a material TextInputEditText in a CustomTextInputLayout and adds that wrapper as this
 * FrameLayout's child, so callers reach the text field only through the forwarding methods here.
 * The hint and inputType are read once from the XML attributes during construction.
 */
package ru.mibetec.base.ui.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.material.textfield.TextInputEditText
import ru.mibetec.base.utils.requireSingleChild

class PlainTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val editText = TextInputEditText(context)
    /**
     * Kotlin runs property initializers in declaration order, so editText already exists when this
     * apply block adds it; with the two declarations swapped it would still be null here.
     */
    private val inputLayout = CustomTextInputLayout(context).apply {
        addView(this@PlainTextInputLayout.editText)
    }

    val text: Editable? get() = editText.text

    init {
        addView(inputLayout)

        // The TypedArray holds values by position in the requested array, so each read below looks
        // up its index with indexOf rather than using a fixed number.
        val attributes = intArrayOf(android.R.attr.hint, android.R.attr.inputType)
        val a = context.obtainStyledAttributes(attrs, attributes, 0, 0)

        // If inputType is absent, the field keeps its own default.
        editText.inputType = a.getInt(attributes.indexOf(android.R.attr.inputType), editText.inputType)
        // getString gives null when no hint is set, which leaves the layout without a hint.
        inputLayout.hint = a.getString(attributes.indexOf(android.R.attr.hint))

        a.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs on every layout pass, after the superclass has positioned the children.
        requireSingleChild()
    }

    fun setFilters(filters: Array<InputFilter>) {
        // Replaces the field's whole filter array; it does not append to the filters already set.
        editText.filters = filters
    }

    fun addTextWatcher(watcher: TextWatcher) {
        // Watchers accumulate with each call, and this class offers no way to remove one.
        editText.addTextChangedListener(watcher)
    }

    fun setText(text: CharSequence) {
        editText.setText(text)
    }
}
