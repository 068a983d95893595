package ru.mibetec.base.ui.views

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import ru.mibetec.base.utils.MaskTextWatcher

/**
 * The text field of the app's forms: an edit text that can format its input by a mask.
 */
open class TextField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : TextInputEditText(context, attrs, defStyleAttr) {

    private var maskWatcher: MaskTextWatcher? = null

    /**
     * Formats the input by [mask], written as [MaskTextWatcher] reads it.
     */
    fun setMask(mask: String) {
        maskWatcher?.let { removeTextChangedListener(it) }
        maskWatcher = MaskTextWatcher(mask).also { addTextChangedListener(it) }
    }

    fun setInputEnabled(enabled: Boolean) {
        isEnabled = enabled
    }

    fun addTextWatcher(watcher: TextWatcher) = addTextChangedListener(watcher)

    fun setSelectionToEnd() = setSelection(text?.length ?: 0)

    fun clearError() {
        error = null
    }
}
