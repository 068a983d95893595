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

    /**
     * Labels the indices between minValue and maxValue as they stand when it is set. The labels go in as the
     * displayed values: a plain NumberPicker's formatter passes its centre label through a digits-only filter, which
     * empties a label such as "13:00".
     */
    var formatter: Formatter? = null
        set(value) {
            field = value
            displayedValues = value?.let { format -> Array(maxValue - minValue + 1) { format.format(minValue + it) } }
        }
}
