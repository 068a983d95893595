package ru.mibetec.base.ui.base

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The linear layout that the screens' layouts use as their root and form containers.
 */
open class BaseLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr)
