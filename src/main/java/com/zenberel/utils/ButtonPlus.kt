package com.zenberel.utils

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatButton

/**
 * The app's button as the layouts and view bindings name it: an AppCompat button with the theme's
 * button style. Callers use only the plain button members (text, click listener, visibility).
 */
open class ButtonPlus @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr)
