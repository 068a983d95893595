package ru.mibetec.base.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

/**
 * The app's wheel picker of an index between minValue and maxValue, with labels from its
 * formatter.
 */
open class NumberPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : NumberPicker(context, attrs) {

    /** Label of a picker index. */
    interface Formatter : NumberPicker.Formatter
}
