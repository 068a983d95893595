/*
 * One dialog button: its label, a visual style and an optional action. DAlertDialog turns the
 * style into a view via createButton and runs onClick before dismissing.
 */
package ru.mibetec.base.ui.alerts

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

class AlertOption @JvmOverloads constructor(
    val title: CharSequence,
    val style: OptionStyle,
    val onClick: (() -> Unit)? = null,
) {

    sealed class OptionStyle {
        object SecondaryStyle : OptionStyle()
        object PrimaryStyle : OptionStyle()
        object SecondaryButtonStyle : OptionStyle()
        object PrimaryButtonStyle : OptionStyle()
        /**
         * Resource ids for the text colour, drawable and background of a button outside the
         * predefined styles.
         */
        class CustomStyle(
            @ColorRes val textColorResId: Int,
            @DrawableRes val drawableResId: Int,
            @ColorRes val bgResId: Int
        ) : OptionStyle()
    }
}
